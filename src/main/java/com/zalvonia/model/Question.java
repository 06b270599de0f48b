package com.zalvonia.model;

import java.io.Serializable;
import java.util.List;

/**
 * A region: id (title), name (prompt) and its areas.
 */
public class Question implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String prompt;
	private List<Option> options;

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}

	public String getPrompt() {
		return prompt;
	}

	public void setOptions(List<Option> options) {
		this.options = options;
	}

	public List<Option> getOptions() {
		return options;
	}

	/** An area: id (label) and name (value). */
	public class Option implements Serializable {

		private static final long serialVersionUID = 1L;

		private String label;
		private String value;

		public void setLabel(String label) {
			this.label = label;
		}

		public String getLabel() {
			return label;
		}

		public void setValue(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}
}
