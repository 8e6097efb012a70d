/*
 * Holds one row of the guest register as JavaFX string properties, one per column, each filled
 * once by the constructor and then read or changed through paired get and set methods or handed
 * out whole through the ...Property methods for binding. The getters for start time, end time,
 * profession and nationality turn a null value into an empty string, while the other getters can
 * return null.
 */
package application;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class  AccommodationBook{
	
    //宿泊者台帳のデータ構造
	private StringProperty StartDate ;		//開始日
	private StringProperty StartTime ;		//開始時間
	private StringProperty EndDate   ;		//終了日
	private StringProperty EndTime   ;		//終了時間
	/**
	 * The night count is stored as text like every other column; no parsing or range check happens
	 * in this class.
	 */
	private StringProperty NumberDate;		//宿泊数
	private StringProperty Kind      ;		//種別
	private StringProperty Group     ;		//組グループ
	private StringProperty Name      ;		//氏名
	private StringProperty Address   ;		//住所
	private StringProperty Profession;		//職業
	private StringProperty Nationality;		//国籍
	private StringProperty PassportNnumber;	//旅券番号
	
    //コンストラクタ設定
	public AccommodationBook(String iStartDate,String iStartTime,
			String iEndDate,String iEndTime,String iNumberDate,
			String iKind,String iGroup,String iName,
			String iAddress,String iProfession,String iNationality,
			String iPassportNnumber) {
		
		// Each argument is wrapped in its own new property, so two books built from the same
		// strings share no property objects; a null argument is stored as a null value rather than
		// rejected.
		this.StartDate = new SimpleStringProperty(iStartDate) ;
		this.StartTime = new SimpleStringProperty(iStartTime) ;
		this.EndDate   = new SimpleStringProperty(iEndDate)   ;
		this.EndTime   = new SimpleStringProperty(iEndTime)   ;
		this.NumberDate = new SimpleStringProperty(iNumberDate)  ;
		this.Kind       = new SimpleStringProperty(iKind)        ;
		this.Group      = new SimpleStringProperty(iGroup)       ;
		this.Name       = new SimpleStringProperty(iName)        ;
		this.Address    = new SimpleStringProperty(iAddress)     ;
		this.Profession = new SimpleStringProperty(iProfession)  ;
		this.Nationality = new SimpleStringProperty(iNationality)  ;
		
		this.PassportNnumber = new SimpleStringProperty(iPassportNnumber);

	}
	
	//読込データ保持の関数
	public StringProperty StartDateProperty(){
		// Returns the live property rather than its current value, so anything bound to it sees
		// later setStartDate calls; getStartDate, unlike getStartTime, can return null.
		return this.StartDate ;
	}
	public String getStartDate(){
		return this.StartDate.get() ;
	}
	public void setStartDate(String inStartDate){
		this.StartDate.set(inStartDate) ;
	}
	
	public StringProperty StartTimeProperty(){
		return this.StartTime ;
	}
	public String getStartTime(){
		String stime = this.StartTime.get() ;
		// A null start time comes back as an empty string, so callers can concatenate or compare
		// it without a null check.
		if(stime == null)stime = "" ;
		return stime ;
	}
	public void setStartTime(String inStartTime){
		this.StartTime.set(inStartTime) ;
	}
	
	public StringProperty EndDateProperty(){
		return this.EndDate ;
	}
	public String getEndDate(){
		return this.EndDate.get() ;
	}
	public void setEndDate(String inEndDate){
		this.EndDate.set(inEndDate) ;
	}
	
	public StringProperty EndTimeProperty(){
		return this.EndTime ;
	}
	public String getEndTime(){
		String etime = this.EndTime.get() ;
		// Same null-to-empty rule as getStartTime, so a record without an end time still yields a
		// usable string.
		if(etime == null)etime = "" ;
		return etime ;
	}
	public void setEndTime(String inEndTime){
		this.EndTime.set(inEndTime) ;
	}
	
	public StringProperty NumberDateProperty(){
		return this.NumberDate  ;
	}
	public String getNumberDate(){
		return this.NumberDate.get() ;
	}
	public void setNumberDate(String inNumberDate){
		this.NumberDate.set(inNumberDate) ;
	}
	
	public StringProperty KindProperty(){
		return this.Kind        ;
	}
	public String getKind(){
		return this.Kind.get() ;
	}
	public void setKind(String inKind){
		this.Kind.set(inKind) ;
	}
	
	public StringProperty GroupProperty(){
		return this.Group       ;
	}
	public String getGroup(){
		return this.Group.get() ;
	}
	public void setGroup(String inGroup){
		this.Group.set(inGroup) ;
	}		
	
	public StringProperty NameProperty(){
		return this.Name        ;
	}
	public String getName(){
		return this.Name.get() ;
	}
	public void setName(String inName){
		this.Name.set(inName) ;
	}		
	
	public StringProperty AddressProperty(){
		return this.Address     ;
	}
	public String getAddress(){
		return this.Address.get() ;
	}
	public void setAddress(String inAddress){
		this.Address.set(inAddress) ;
	}		
	
	public StringProperty ProfessionProperty(){
		return this.Profession  ;
	}
	public String getProfession(){
		String pf = this.Profession.get() ;
		// Null becomes an empty string here, unlike getName and getAddress, which pass null
		// through.
		if(pf == null)pf = "" ;
		return pf ;
	}
	public void setProfession(String inProfession){
		this.Profession.set(inProfession) ;
	}
	
	public StringProperty NationalityProperty(){
		return this.Nationality ;
	}
	public String getNationality(){
		String na = this.Nationality.get() ;
		// Null becomes an empty string, matching getProfession, so equals checks on the result do
		// not need a null guard.
		if(na == null)na = "" ;
		return na ;
	}
	public void setNationality(String inNationality){
		this.Nationality.set(inNationality) ;
	}
	
	public StringProperty PassportNnumberProperty(){
		return PassportNnumber;
	}
	public String getPassportNnumber(){
		// No null guard here, so a record built with a null passport number returns null.
		return this.PassportNnumber.get() ;
	}
	public void setPassportNnumber(String inPassportNnumber){
		this.PassportNnumber.set(inPassportNnumber) ;
	}
	
}
