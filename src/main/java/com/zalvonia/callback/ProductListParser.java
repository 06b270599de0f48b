/*
 * Reads a product-list response into MyProduct objects, one per data element, and passes the list
 * to onLoaded. All 23 keys from id to timeAdd are required and copied unchanged, with id read as
 * an int and the rest as strings; there are no optional fields. A result other than 1 reports code
 * 4, and a JSONException, such as one missing key, reports code 3 with no list.
 */
package com.zalvonia.callback;

import com.zalvonia.model.MyProduct;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps each product record onto MyProduct, one setter per JSON key.
 */
public class ProductListParser implements JsonResponseListener{

	@Override
	public void onResponse(JSONObject json) {
		try {
			int result = (int) json.get("result");
			if (1 != result) {
				onLoaded(false, 4, null);
				return;
			}
			List<MyProduct> entries = new ArrayList<>();
			if (json.getJSONArray("data") != null) {
				JSONArray dataArray = json.getJSONArray("data");
				// Products keep the order of the data array, and an empty array yields an empty
				// list that still reports success.
				for (int i = 0; i < dataArray.length(); i++) {
					JSONObject item = (JSONObject) dataArray.get(i);
					MyProduct entry = new MyProduct();

					// Every value is read into a local before any setter runs, so a missing key
					// aborts before the entry is filled, and that entry is never added.
					int id = item.getInt("id");/*0*/
					String name = item.getString("name");/*1*/
					String referrer = item.getString("referrer");/*2*/
					String organName = item.getString("organName");/*3*/
					String organIntro = item.getString("organIntro");/*4*/
					String phone = item.getString("phone");/*5*/
					String salesArea = item.getString("salesArea");/*6*/
					String salesDistance = item.getString("salesDistance");/*7*/
					String technical = item.getString("technical");/*8*/
					String brand = item.getString("brand");/*9*/
					String specs = item.getString("specs");/*10*/
					String size = item.getString("size");/*11*/
					String projectCase = item.getString("projectCase");/*12*/
					String price = item.getString("price");/*13*/
					String install = item.getString("install");/*14*/
					String maintain = item.getString("maintain");/*15*/
					String longevity = item.getString("longevity");/*16*/
					String approachTime = item.getString("approachTime");/*17*/
					String afterSale = item.getString("afterSale");/*18*/
					String honor = item.getString("honor");/*19*/
					String nationalStandard = item.getString("nationalStandard");/*20*/
					String parameter = item.getString("parameter");/*21*/
					// timeAdd is kept as text.
					String timeAdd = item.getString("timeAdd");/*22*/

					entry.setId(id);
					entry.setName(name);
					entry.setReferrer(referrer);
					entry.setOrganName(organName);
					entry.setOrganIntro(organIntro);
					entry.setPhone(phone);
					entry.setSalesArea(salesArea);
					entry.setSalesDistance(salesDistance);
					entry.setTechnical(technical);
					entry.setBrand(brand);
					entry.setSpecs(specs);
					entry.setSize(size);
					entry.setProjectCase(projectCase);
					entry.setPrice(price);
					entry.setInstall(install);
					entry.setMaintain(maintain);
					entry.setLongevity(longevity);
					entry.setApproachTime(approachTime);
					entry.setAfterSale(afterSale);
					entry.setHonor(honor);
					entry.setNationalStandard(nationalStandard);
					entry.setParameter(parameter);
					entry.setTimeAdd(timeAdd);
					
					
					entries.add(entry);
				}

			}
			// Success always delivers a non-null list, which may be empty.
			onLoaded(true, 0, entries);
		} catch (JSONException e) {
			e.printStackTrace();
			onLoaded(false, 3, null);
		}

	}

	@Override
	public void onError(int errorCode) {

	}

	/**
	 * No-op hook; entries is null whenever succeeded is false.
	 */
	protected void onLoaded(boolean succeeded, int errorCode, List<MyProduct> entries) {

	}
}
