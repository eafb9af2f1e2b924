/*
 * Holds one must-visit place, its name and the URL of its large image, through plain getters and
 * setters.
 */
package pojo;

public class POJO_MustVisitInfoData {

	private String place_name;
	private String large_imageurl;

	public String getPlace_name() {
		return place_name;
	}

	public void setPlace_name(String place_name) {
		this.place_name = place_name;
	}

	public String getLarge_imageurl() {
		return large_imageurl;
	}

	public void setLarge_imageurl(String large_imageurl) {
		this.large_imageurl = large_imageurl;
	}
}
