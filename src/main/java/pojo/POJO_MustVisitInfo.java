/*
 * Holds a must-visit result, a flag string and a list of POJO_MustVisitInfoData places, through
 * plain getters and setters with no checks on either.
 */
package pojo;

import java.util.ArrayList;

public class POJO_MustVisitInfo {

	private String resultflag;
	private ArrayList<POJO_MustVisitInfoData> mustvisitdata;

	public String getResultflag() {
		return resultflag;
	}

	public void setResultflag(String resultflag) {
		this.resultflag = resultflag;
	}

	public ArrayList<POJO_MustVisitInfoData> getMustvisitdata() {
		return mustvisitdata;
	}

	public void setMustvisitdata(ArrayList<POJO_MustVisitInfoData> mustvisitdata) {
		this.mustvisitdata = mustvisitdata;
	}
}
