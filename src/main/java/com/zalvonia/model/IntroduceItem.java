/*
 * Holds one organisation of an exhibition with a string type label, and groups lists of these
 * items by that label.
 */
package com.zalvonia.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An organisation of an exhibition, with its role, e.g. 主办单位.
 */
public class IntroduceItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	/**
	 * Stored but not read here; grouping uses the string type instead.
	 */
	private int organizationType;
	private String type;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setOrganizationType(int organizationType) {
		this.organizationType = organizationType;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	/** Groups the items by their type label, in first-seen order. */
	public static Map<String, List<IntroduceItem>> groupByType(List<IntroduceItem> items) {
		// LinkedHashMap keeps groups in the order their label first appears; for example, types A,
		// B, A give keys A then B, and A holds the first and third items.
		Map<String, List<IntroduceItem>> map = new LinkedHashMap<String, List<IntroduceItem>>();
		for (IntroduceItem item : items) {
			// LinkedHashMap accepts null as a key, so items without a type form their own group; a
			// null items list throws when iterated.
			List<IntroduceItem> group = map.get(item.getType());
			if (group == null) {
				group = new ArrayList<IntroduceItem>();
				map.put(item.getType(), group);
			}
			group.add(item);
		}
		return map;
	}
}
