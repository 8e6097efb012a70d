/*
 * Turns one register row's text fields into typed values for reporting: dates parsed in yyyy/MM/dd
 * form, the night count as an int, and the nationality as an index into a fixed list whose last
 * entry is the catch-all. InitializeReportData must run before the getters, which otherwise return
 * null dates and zeros.
 */
package application;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class ReportData {
	private LocalDate dtStartDate ;
	private LocalDate dtEndDate ;
	private int      nNumberDate = 0 ;
	/**
	 * The array order defines the index returned by getNationality; the catch-all must stay last,
	 * because the default index is length minus one.
	 */
	private String[] lsNationality = {"日本","韓国","台湾","香港","中国"
			,"タイ","シンガポール","マレーシア","インドネシア","フィリピン","ベトナム"
			,"インド","英国","ドイツ","フランス","イタリア","スペイン","ロシア","米国"
			,"カナダ","オーストラリア","その他"} ;
	private int nNationality = 0 ;
	private int nDateflag = 0 ;
	
	public void InitializeReportData( String stStartDate , String stEndDate ,
			String stNumberDate , String stNationality , int Dateflag) {
		// Text not in yyyy/MM/dd form, with four-digit year and two-digit month and day, throws
		// DateTimeParseException, and a non-integer night count throws NumberFormatException.
		this.dtStartDate = LocalDate.parse(stStartDate,DateTimeFormatter.ofPattern("yyyy/MM/dd")) ;
		this.dtEndDate   = LocalDate.parse(stEndDate,  DateTimeFormatter.ofPattern("yyyy/MM/dd")) ;
		this.nNumberDate = Integer.parseInt(stNumberDate) ;
		this.nDateflag   = Dateflag ;
		// 一覧にない国籍は「その他」とする
		this.nNationality = lsNationality.length - 1 ;
		if(stNationality.equals("") ) {
			return ;
		}
		for(int i = 0; i < lsNationality.length ; i++) {
			if(lsNationality[i] .equals( stNationality) ){
				this.nNationality = i ;
			}
		}
	}
	
	public LocalDate getStartDate() {
		return this.dtStartDate ;
	}
	
	public LocalDate getEndDate() {
		return this.dtEndDate ;
	}
	
	public int getNumberDate() {
		return this.nNumberDate ;
	}
	
	public int getNationality() {
		return this.nNationality ;
	}
	public int getDateflug() {
		return this.nDateflag ;
	}

}
