/*
 * Stores the user's split of categories into selected and unselected lists through one shared
 * SqliteCategoryStore. saveSelection clears the store and then writes each list, giving every item
 * its list position as orderId and a selected flag of 1 or 0; it also keeps both lists in memory.
 * The getters read rows back by selected flag and turn each string map into a Category. When no
 * rows match, they fall back to the in-memory lists, and getUnselectedItems does so only if
 * getSelectedItems has never found stored rows.
 */
package com.zalvonia.util;

import android.database.SQLException;

import com.zalvonia.category.SqliteCategoryStore;
import com.zalvonia.database.DatabaseHelper;
import com.zalvonia.model.Category;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ItemRepository {

	private SqliteCategoryStore database;
	/**
	 * The helper from the first getInstance call supplies the context, and helpers passed in later
	 * calls are ignored.
	 */
	public static ItemRepository instance;

	// in-memory copies of the last saved lists
	private List<Category> selectedItems;
	private List<Category> unselectedItems;

	// keep track of whether a stored selection was found
	private boolean hasSelection = false;

	private ItemRepository(DatabaseHelper helper) throws SQLException {
		if (database == null) {
			database = new SqliteCategoryStore(helper.getContext());
		}
	}

	public static ItemRepository getInstance(DatabaseHelper helper)
			throws SQLException {
		if (instance == null) {
			instance = new ItemRepository(helper);
		}
		return instance;
	}
	
	public void clear(){
		database.clearCategories();
	}

	public List<Category> getAllItems() {
		List<Map<String, String>> maps = database.queryCategoryList(null, null);
		// Stays null, not an empty list, when the store returns no rows.
		List<Category> categories = null;
		if (maps != null && !maps.isEmpty()) {
			int mapSize = maps.size();
			categories = new ArrayList<Category>();
			for(int i = 0;i<mapSize;i++){
				Category category = new Category();
				// Integer.valueOf throws NumberFormatException if a column is missing or not
				// numeric.
				category.setId(Integer.valueOf(maps.get(i).get("id")));
				category.setName(maps.get(i).get("name"));
				category.setOrderId(Integer.valueOf(maps.get(i).get("orderId")));
				category.setSelected(Integer.valueOf(maps.get(i).get("selected")));
				categories.add(category);
			}
		}
		return categories;
	}

	public List<Category> getSelectedItems() {
		List<Map<String, String>> maps = database.queryCategoryList("selected= ?", new String[]{"1"});
		List<Category> categories = null;
		
		if(maps != null && !maps.isEmpty()){
			hasSelection = true;
			int mapSize = maps.size();
			categories = new ArrayList<Category>();
			for(int i = 0;i<mapSize;i++){
				 Category category = new Category();
				 category.setId(Integer.valueOf(maps.get(i).get("id")));
				 category.setName(maps.get(i).get("name"));
				 category.setOrderId(Integer.valueOf(maps.get(i).get("orderId")));
				 category.setSelected(Integer.valueOf(maps.get(i).get("selected")));
				 categories.add(category);
			}
		}else{
			// May be null if saveSelection has not run in this process.
			categories = selectedItems;
		}
		return categories;
	}

	public List<Category> getUnselectedItems() {
		List<Map<String, String>> maps = database.queryCategoryList("selected= ?", new String[]{"0"});
		// Starts empty, but the fallback below can replace it with the in-memory list, which may
		// be null.
		List<Category> categories = new ArrayList<Category>();
		
		if(maps!= null && !maps.isEmpty()){
			
			int mapSize = maps.size();
			for(int i = 0;i<mapSize;i++){
				Category cate = new Category();
				cate.setId(Integer.valueOf(maps.get(i).get("id")));
				cate.setName(maps.get(i).get("name"));
				cate.setOrderId(Integer.valueOf(maps.get(i).get("orderId")));
				cate.setSelected(Integer.valueOf(maps.get(i).get("selected")));
				categories.add(cate);
			}
		}else{
			if(!hasSelection){
				categories = unselectedItems;
			}
		}
		return categories;
	}

	public void markSelected(List<Category> items) {
		for (int i = 0; i < items.size(); i++) {
			Category item = items.get(i);
			// orderId records the list position, so the stored order follows this list; for
			// example, index 0 gets orderId 0.
			item.setOrderId(i);
			item.setSelected(1);
			database.addCategory(item);
		}
	}

	public void markUnselected(List<Category> items) {
		for (int i = 0; i < items.size(); i++) {
			Category item = items.get(i);
			item.setOrderId(i);
			item.setSelected(0);
			database.addCategory(item);
		}
	}

	public void saveSelection(List<Category> selectedItems,
			List<Category> unselectedItems) {
		// Keeps the caller's list objects rather than copies, and the mark methods then change
		// each item's orderId and selected fields in place.
		this.unselectedItems = unselectedItems;
		this.selectedItems = selectedItems;
		clear();
		markSelected(this.selectedItems);
		markUnselected(this.unselectedItems);
	}
}
