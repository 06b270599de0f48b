/*
 * Holds one file of an exhibition: ids, a string type, a file id, a description and an ImageSet.
 * Only the image has a getter; the other fields are written by their setters and never read within
 * this class.
 */
package com.zalvonia.model;

import java.io.Serializable;

/**
 * A file (image) of an exhibition.
 */
public class ExhibitionDetailItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String exhibitionId;
	private String type;
	private String fileId;
	private String description;
	private ImageSet image;

	public void setId(String id) {
		this.id = id;
	}

	public void setExhibitionId(String exhibitionId) {
		this.exhibitionId = exhibitionId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setImage(ImageSet image) {
		this.image = image;
	}

	public ImageSet getImage() {
		return image;
	}
}
