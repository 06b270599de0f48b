/*
 * Describes an exhibition hall with a name, an introduction, an English name, an area and a nested
 * AddressInfo. getHallIntroduce returns the introduce field and getLocation returns addressInfo,
 * each under its own getter name.
 */
package com.zalvonia.model;

import java.io.Serializable;

/**
 * An exhibition hall and its address.
 */
public class ExhibitionHall implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String introduce;
	/**
	 * nameEn and area are only written here; no getter reads them.
	 */
	private String nameEn;
	private String area;
	private AddressInfo addressInfo;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getHallIntroduce() {
		return introduce;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setAddressInfo(AddressInfo addressInfo) {
		this.addressInfo = addressInfo;
	}

	public AddressInfo getLocation() {
		return addressInfo;
	}

	/**
	 * Declared as a non-static inner class, so each AddressInfo instance needs an enclosing
	 * ExhibitionHall to be built. Only the address has a getter, and latitude and longitude are
	 * kept as strings without parsing.
	 */
	public class AddressInfo implements Serializable {

		private static final long serialVersionUID = 1L;

		private String id;
		private String address;
		private String latitude;
		private String longitude;

		public void setId(String id) {
			this.id = id;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getAddress() {
			return address;
		}

		public void setLatitude(String latitude) {
			this.latitude = latitude;
		}

		public void setLongitude(String longitude) {
			this.longitude = longitude;
		}
	}
}
