/*
 * Turns the accommodation ledger table into a bimonthly periodic report. The constructor maps a
 * fiscal-year label and a two-month period label to calendar dates. ReadAccommodationBook then
 * splits every stay into ReportData records that each stay inside one calendar month.
 * CreateReportFile and CreateStatisticsData both aggregate those records, so ReadAccommodationBook
 * must run first, because ListReportData is only created there. CreateReportFile writes one
 * Shift-JIS CSV line to a file the user picks, and CreateStatisticsData shows all six periods of
 * the fiscal year in a dialog. CheckReportMonth gives each date a period number, which sets the
 * flag that stops one stay counting as two guests in the same period.
 */
package application;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javafx.scene.control.Alert;
import javafx.scene.control.TableView;
import javafx.stage.FileChooser;

/**
 * Each instance holds the state for one chosen report period. The constructor fixes the dates, and
 * every later call recomputes and overwrites the aggregate fields.
 */
public class MinpakuReportFile {
	
	//宿泊台帳
    private TableView<AccommodationBook> tvAccommodationBook;     

	//届出番号
	private String stNotificationNo = "";

	//テーブルから取得した時の報告期間（表示）
	private String stYear = "";
	private String stMonth = "";
	/**
	 * aYear and bYear are parallel: the label at index i maps to bYear[i] as the fiscal year's
	 * first calendar year and bYear[i+1] as its second. bYear has one more entry, so i+1 stays in
	 * range even for "2027年度".
	 */
	private String[] aYear = {"2018年度","2019年度","2020年度",
			 				  "2021年度","2022年度","2023年度",
			 				  "2024年度","2025年度","2026年度","2027年度"};
	private String[] bYear = {"2018","2019","2020","2021","2022","2023","2024","2025","2026","2027","2028"};
	
	/**
	 * aMonth, bMonth, cMonth and dMonth are parallel: index j selects the same period as a display
	 * label, a file-name suffix, the first day of its first month and the first day of its second
	 * month.
	 */
	private String[] aMonth = {"4月-5月期","6月-7月期","8月-9月期","10月-11月期","12月-1月期","2月-3月期"};
	private String[] bMonth = {"_4-5","_6-7","_8-9","_10-11","_12-1","_2-3"};
	private String[] cMonth = {"/04/01","/06/01","/08/01","/10/01","/12/01","/02/01"};
	private String[] dMonth = {"/05/01","/07/01","/09/01","/11/01","/01/01","/03/01"};
	
	//報告期間（文字列）
	private String stReportPeriod1 = "";
	/**
	 * Built in the constructor as "yyyy/MM/dd" strings for the first day of each month of the
	 * chosen period, then parsed into dtReportPeriod1/2.
	 */
	private String stReportPeriod2 = "";
	
	//報告期間
	private LocalDate dtReportPeriod1;
	/**
	 * CreateReportData compares only the year and month of these two dates, so the day part only
	 * matters for parsing.
	 */
	private LocalDate dtReportPeriod2;

	//報告ファイル名
	private String stReportFileName = "";
	
	//報告期間
	private String stReportPeriod = "";
	
	//宿泊日数（月内分）
	private List<String> lsTotalNumberDate;
	
	//宿泊日数（重複削除）
	private List<String> lsTotalNumberDate2;
	
	//報告データ
	private String stTotalNumberDate = "";
	/**
	 * Outputs of CreateReportData: stNumberOfPeople counts flagged records and
	 * stTotalNumberOfPeople sums nights. The two comma-prefixed strings carry the nationality
	 * counts and the distinct dates.
	 */
	private String stNumberOfPeople = "";
	private String stTotalNumberOfPeople = "";
	private String stTotalNationality = "";
	private String stTotalCheckInDay = "";
	/**
	 * ststaYear keeps the fiscal label as passed and is shown as the dialog header. ststaYear1 and
	 * ststaYear2 are the two calendar years the fiscal year spans: April to December fall in the
	 * first, January to March in the second.
	 */
	private String ststaYear = "";
	private String ststaYear1 = "";
	private String ststaYear2 = "";
	
	//報告データ（ArrayList）
	private ArrayList<ReportData> ListReportData;

	
    /**
     * Resolves the labels into dates at construction, so CheckReportMonth and the aggregation
     * methods can rely on ststaYear1/2 and dtReportPeriod1/2 being set.
     */
    public MinpakuReportFile(TableView<AccommodationBook> itvAccommodationBook,String istNotificationNo,String istYear,String istMonth){
    	this.tvAccommodationBook = itvAccommodationBook;
    	
    	this.stNotificationNo = istNotificationNo;
    	this.stYear = istYear;
    	this.ststaYear = istYear;
    	this.stMonth = istMonth;
    	
    	// "12月-1月期" is the only period that crosses a calendar year. For example, "2019年度" gives
    	// 2019/12/01 and 2020/01/01.
    	if (stMonth.equals("12月-1月期")) {
			for(int i = 0; i < aYear.length; i++){
				if (stYear.equals(aYear[i])) {
					stReportPeriod1 = bYear[i];
					stReportPeriod2 = bYear[i+1];
					ststaYear1 = bYear[i];
					ststaYear2 = bYear[i+1];
			        break;
				}
			}
		}else if (stMonth.equals("2月-3月期")) {
			// "2月-3月期" falls in the calendar year after the fiscal label. For example, "2019年度"
			// gives 2020/02/01 and 2020/03/01, and ststaYear1/ststaYear2 become 2019/2020.
			for(int i = 0; i < aYear.length; i++){
				if (stYear.equals(aYear[i])) {
					stReportPeriod1 = bYear[i+1];
					stReportPeriod2 = bYear[i+1];
					ststaYear1 = bYear[i];
					ststaYear2 = bYear[i+1];
			        break;
				}
			}
		}
		else {
			// The other periods stay in the label's year. For example, "2019年度" with "4月-5月期"
			// gives 2019/04/01 and 2019/05/01, and ststaYear1/ststaYear2 become 2019/2020.
			for(int i = 0; i < aYear.length; i++){
				if (stYear.equals(aYear[i])) {
					stReportPeriod1 = bYear[i];
					stReportPeriod2 = bYear[i];
					ststaYear1 = bYear[i];
					ststaYear2 = bYear[i+1];
			        break;
				}
			}
		}
		// If the month label matches no entry, nothing is appended and the parse below fails.
		for(int j = 0; j < aMonth.length; j++){
			if (stMonth.equals(aMonth[j])) {
				stReportPeriod1 = stReportPeriod1 + cMonth[j] ;
				stReportPeriod2 = stReportPeriod2 + dMonth[j] ;
		        break;
			}
		}
		
		// An unknown year label leaves stReportPeriod1 empty, so the string becomes just a suffix
		// such as "/04/01". The parse then throws DateTimeParseException and construction fails.
		dtReportPeriod1 = LocalDate.parse(stReportPeriod1, DateTimeFormatter.ofPattern("yyyy/MM/dd"));
		dtReportPeriod2 = LocalDate.parse(stReportPeriod2, DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    }
 
    /**
     * Rebuilds ListReportData from scratch on each call. A stay becomes one record per calendar
     * month it touches. A record gets flag 1 when it is the first part of that stay inside its
     * bimonthly period, and 0 when it continues a part already counted there. It depends on
     * ststaYear1/2 from the constructor through CheckReportMonth.
     */
    public void ReadAccommodationBook() {
    	AccommodationBook entryItem;
    	this.ListReportData = new ArrayList<ReportData>();
    	int nReportMonth = 0;
    	// A flag of 1 makes the aggregators count the record as a guest; 0 marks a continuation in
    	// the same period.
    	int nDateflag = 1;
    	
      	// The noon cutoff drives both ends of a stay. A check-in before 12:00 also occupies the
      	// previous night, and a check-out at or after 12:00 counts the end date itself as a night.
      	String stBeforeDayTime = "12:00";     
      	LocalTime ltBeforeDayTime = LocalTime.parse(stBeforeDayTime, DateTimeFormatter.ofPattern("HH:mm")); 
      	for(int i=0; i < this.tvAccommodationBook.getItems().size(); i++){
        	entryItem = this.tvAccommodationBook.getItems().get(i);  
        	LocalTime ltStartTime = LocalTime.parse(entryItem.getStartTime(), DateTimeFormatter.ofPattern("HH:mm")); 
        	// compareTo is positive only when the start time is earlier than 12:00. A start at
        	// exactly 12:00 gives 0 and is treated as a normal check-in.
        	int nBeforeStartDay = ltBeforeDayTime.compareTo(ltStartTime);
            
            LocalDate dtEntryItemStartDate = LocalDate.parse(entryItem.getStartDate(), DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    		LocalDate dtRegistStartDate = dtEntryItemStartDate;
    		nReportMonth = this.CheckReportMonth(dtRegistStartDate);
        	// The flag is reset for each entry, so every new stay starts out counted.
        	nDateflag = 1;
            LocalDate dtEntryItemEndDate = LocalDate.parse(entryItem.getEndDate(), DateTimeFormatter.ofPattern("yyyy/MM/dd"));
            // The night count is taken from the entry rather than from the dates. It is used as is
            // whenever the stay fits in one record.
            int nNumberDate = Integer.parseInt(entryItem.getNumberDate());
            
           	// An early check-in moves the first registered night to the day before. When that day
           	// is still in the same month, only dtRegistStartDate moves back, and the stay stays in
           	// one record.
           	if (nBeforeStartDay > 0){
           		dtRegistStartDate = dtEntryItemStartDate.minusDays(1);
           		// When the shifted day is in the previous month, it gets its own one-night record.
           		// For example, a start of 2019/06/01 at 10:00 yields a one-night record for
           		// 2019/05/31 with flag 1.
           		if (dtEntryItemStartDate.getMonth() != dtRegistStartDate.getMonth()) {
       				ReportData aReportData = new ReportData();
	        		aReportData.InitializeReportData(dtRegistStartDate.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), 
	        										 dtRegistStartDate.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), 
	        										 "1", 
	        										 entryItem.getNationality(),
	        										 nDateflag);
	                this.ListReportData.add(aReportData);
	                nReportMonth = this.CheckReportMonth(dtRegistStartDate);
	        		// The separate night uses up one of the entry's nights, and an entry with no
	        		// nights left is finished.
	        		if (--nNumberDate == 0) {
	        			continue;
	        		}
	            	dtRegistStartDate = dtEntryItemStartDate;
		        	// If the previous day and the start date share a period, the rest of the stay
		        	// is a continuation and gets flag 0. For example, an early start on 2019/05/01
		        	// gives 04/30, and both are period 1. Across periods, such as 05/31 and 06/01,
		        	// the flag stays 1.
		        	if (nReportMonth == this.CheckReportMonth(dtRegistStartDate)){
		        		nDateflag = 0;
		        	}
	        	}
           	};
           	// When the registered start and the end date fall in the same month, the stay becomes
           	// a single record carrying the entry's night count.
           	if (dtRegistStartDate.getMonth() == dtEntryItemEndDate.getMonth()) {
	    		ReportData aReportData = new ReportData();
        		aReportData.InitializeReportData(dtRegistStartDate.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), 
        										 entryItem.getEndDate(), 
        										 String.valueOf(nNumberDate), 
        										 entryItem.getNationality(),
        										 nDateflag);
                this.ListReportData.add(aReportData);
           	}else{
           		LocalTime ltEndTime = LocalTime.parse(entryItem.getEndTime(), DateTimeFormatter.ofPattern("HH:mm")); 
           		// nBeforeEndDay is positive for a check-out before noon and negative after noon.
           		// bEndTime catches exactly 12:00, which the later +1 steps treat like an afternoon
           		// check-out.
           		int nBeforeEndDay = ltBeforeDayTime.compareTo(ltEndTime);
           		boolean bEndTime = ltBeforeDayTime.equals(ltEndTime);
           		LocalDate nextMonth = dtRegistStartDate.plusMonths(1);
           		
           		LocalDate nextFirstDayOfMonth = nextMonth.with(TemporalAdjusters.firstDayOfMonth());
           		// A check-out before noon on the first day of the next month puts no night in that
           		// month, so the stay stays one record. An example is 2019/05/29 to 2019/06/01 at
           		// 10:00.
           		if ((nextFirstDayOfMonth.getMonth() == dtEntryItemEndDate.getMonth()) && 
           			(nextFirstDayOfMonth.getDayOfMonth() == dtEntryItemEndDate.getDayOfMonth()) &&
           			(nBeforeEndDay > 0)){
			   		ReportData aReportData = new ReportData();
	        		aReportData.InitializeReportData(dtRegistStartDate.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), 
	        										 entryItem.getEndDate(), 
	        										 String.valueOf(nNumberDate), 
	        										 entryItem.getNationality(),
	        										 nDateflag);
	                this.ListReportData.add(aReportData);
           		}else{
           			// The first split record runs to the end of the start month. DAYS.between
           			// excludes its end date, hence the +1. For example, 2019/05/30 gives
           			// between=1, so 2 nights (the 30th and 31st).
           			LocalDate lastDayOfMonth = dtRegistStartDate.with(TemporalAdjusters.lastDayOfMonth());
           			long lNumberDate = ChronoUnit.DAYS.between(dtRegistStartDate,lastDayOfMonth);  
           			lNumberDate++;
           			ReportData nowReportData = new ReportData();
        			nowReportData.InitializeReportData(dtRegistStartDate.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), 
       											 lastDayOfMonth.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), 
       											 String.valueOf(lNumberDate), 
       											 entryItem.getNationality(),
												 nDateflag);
               		this.ListReportData.add(nowReportData);  
           			// Sets the flag for the next month's record: 0 if that month is in the same
           			// period (April into May), 1 if it starts a new one (May into June).
           			nReportMonth = this.CheckReportMonth(dtRegistStartDate);
           			if (nReportMonth == this.CheckReportMonth(nextMonth)){
               			nDateflag = 0;
               		}else{
               			nDateflag = 1;
               		}
              		if (nextMonth.getMonth() != dtEntryItemEndDate.getMonth()) {
               			// Each whole month strictly between the start and end months becomes one
               			// record covering the full month. For example, July 2019 gives 31 nights.
               			while (nextMonth.getMonth() != dtEntryItemEndDate.getMonth()) {
               				ReportData aReportData = new ReportData();
               				lastDayOfMonth = nextFirstDayOfMonth.with(TemporalAdjusters.lastDayOfMonth());
               				lNumberDate = ChronoUnit.DAYS.between(nextFirstDayOfMonth,lastDayOfMonth);
               				lNumberDate++;
               				aReportData.InitializeReportData(nextFirstDayOfMonth.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), 
               												 lastDayOfMonth.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), 
               												 String.valueOf(lNumberDate), 
               												 entryItem.getNationality(),
               												 nDateflag);
               				
               				this.ListReportData.add(aReportData);  
               				// nReportMonth takes the period of the month just written, so the
               				// comparison after nextMonth advances decides the flag for the next
               				// record.
               				nReportMonth = this.CheckReportMonth(nextFirstDayOfMonth);
               				nextMonth = nextMonth.plusMonths(1);
               				nextFirstDayOfMonth = nextMonth.with(TemporalAdjusters.firstDayOfMonth());
               				if (nReportMonth == this.CheckReportMonth(nextMonth)){
               					nDateflag = 0;
               				}else{
               					nDateflag = 1;
               				}
               				nReportMonth = this.CheckReportMonth(nextMonth);
               			}
               			if (nextMonth.getMonth() == dtEntryItemEndDate.getMonth()) {
    	               		ReportData aReportData = new ReportData();
    	               		// The final month counts nights from its first day up to the day
    	               		// before the check-out, plus the end date for a check-out at or after
    	               		// noon. For example, an end of 2019/07/03 gives 2 at 10:00 and 3 at
    	               		// 14:00.
    	               		lNumberDate = ChronoUnit.DAYS.between(nextFirstDayOfMonth,dtEntryItemEndDate);
    	               		if ((nBeforeEndDay < 0) || bEndTime){
    	               			lNumberDate++;
    	               		}
    	               		aReportData.InitializeReportData(nextFirstDayOfMonth.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), 
    			   											 entryItem.getEndDate(), 
    			   											 String.valueOf(lNumberDate), 
    			   											 entryItem.getNationality(),
    			   											 nDateflag);
    			            this.ListReportData.add(aReportData);  
                		}                		
                	}else {
    	               	// For a stay spanning exactly two months, the second record starts on the
    	               	// first of the end month and follows the same noon rule.
    	               	ReportData aReportData = new ReportData();
    	               	lNumberDate = ChronoUnit.DAYS.between(nextFirstDayOfMonth,dtEntryItemEndDate);
    	          		if ((nBeforeEndDay < 0) || bEndTime){
    	               		lNumberDate++;
    	          		}
    	          		aReportData.InitializeReportData(nextFirstDayOfMonth.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), 
	   											    	 entryItem.getEndDate(), 
			   											 String.valueOf(lNumberDate), 
			   										  	 entryItem.getNationality(),
			   										  	 nDateflag);
	   				        this.ListReportData.add(aReportData);  
                    }        		
           		}
           	}
       	}      
    }
    
    /**
     * Builds the suggested file name and stReportPeriod from the labels. For example, "2019年度"
     * with "4月-5月期" gives the notification number followed by "_2019_4-5.csv", and a period of
     * "2019_4-5". The year always comes from the fiscal label, so "2月-3月期" of "2019年度" is named
     * "_2019_2-3" although its dates are in 2020.
     */
    public void CreateReportFileName(){
    	this.stReportFileName = this.stNotificationNo;
		
		this.stReportFileName	= this.stReportFileName + "_";
    	
		for(int i = 0; i < aYear.length; i++){
			if (stYear.equals(aYear[i])) {
				this.stReportPeriod = bYear[i];
				this.stReportFileName	= this.stReportFileName + bYear[i];
				for(int j = 0; j < aMonth.length; j++){
					if (stMonth.equals(aMonth[j])) {
						this.stReportPeriod = this.stReportPeriod + bMonth[j] ;
						this.stReportFileName	= this.stReportFileName + bMonth[j];
				    	// ".csv" is added only when both labels are found. An unknown year leaves
				    	// just the notification number and "_", and stReportPeriod stays empty.
				    	this.stReportFileName	= this.stReportFileName + ".csv";
				        break;
					}
				}
				break;
			}
		}
    }
    
    /**
     * Aggregates the records whose start date lies in either month of the chosen period into the
     * report fields that CreateReportFile concatenates. It reads ListReportData, so
     * ReadAccommodationBook must have run.
     */
    private void CreateReportData(){
    	int iNumberOfPeople = 0;
		int TotalNumberOfPeople = 0;
		// There is one slot per nationality code, and code 99 is skipped. Every other code is used
		// directly as an index, so it must lie between 0 and 21.
		int[] nNationality = new int[22];
		lsTotalNumberDate = new ArrayList<String>();
		
   		//国籍別の宿泊者数（99：その他は集計しない）

     	for (int i = 0; i < nNationality.length; i++){
     		nNationality[i] = 0;
     	}
     	
     	for(int i=0; i < ListReportData.size(); i++){   
     		// A record is selected by its start date's year and month alone. Its later nights are
     		// filtered again in the loop below.
     		if (ListReportData.get(i).getStartDate().getYear() == dtReportPeriod1.getYear() && ListReportData.get(i).getStartDate().getMonth() == dtReportPeriod1.getMonth() ||
     			ListReportData.get(i).getStartDate().getYear() == dtReportPeriod2.getYear() && ListReportData.get(i).getStartDate().getMonth() == dtReportPeriod2.getMonth()) {
     			lsTotalNumberDate.add(ListReportData.get(i).getStartDate().format(DateTimeFormatter.ofPattern("yyyy/MM/dd")));
     			// Only flagged records count as guests, so a stay from 04/29 to 05/02 yields
     			// records with flags 1 and 0 and counts as one person.
     			if(ListReportData.get(i).getDateflug() != 0){
     				iNumberOfPeople = iNumberOfPeople + 1;
     			}
     			// This sums nights per record, not guests. Records of 2 and 1 nights give 3.
     			TotalNumberOfPeople = TotalNumberOfPeople + ListReportData.get(i).getNumberDate();
     			if (ListReportData.get(i).getNationality() != 99){
     				if(ListReportData.get(i).getDateflug() != 0){
     					nNationality[ListReportData.get(i).getNationality()] = nNationality[ListReportData.get(i).getNationality()] + 1;     				
     				}
     			}
    			// Expands a record into one date per night: the start date plus j for j from 1 to
    			// n-1, keeping only dates inside the period. For example, 2019/05/30 with 2 nights
    			// gives 05/30 and 05/31.
    			if (ListReportData.get(i).getNumberDate() > 1) {
  
    				for (int j = 1; j < ListReportData.get(i).getNumberDate(); j++){
    					LocalDate nextday = ListReportData.get(i).getStartDate();
    					nextday = nextday.plusDays(j);
    					if (nextday.getYear() == dtReportPeriod1.getYear() && nextday.getMonth() == dtReportPeriod1.getMonth() ||
    						nextday.getYear() == dtReportPeriod2.getYear() && nextday.getMonth() == dtReportPeriod2.getMonth()){
       						lsTotalNumberDate.add(nextday.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")));
    					}
    				}
     			}
    		}
     	}
     	this.stNumberOfPeople = String.valueOf(iNumberOfPeople);
     	this.stTotalNumberOfPeople = String.valueOf(TotalNumberOfPeople);
     	
     	// The HashSet merges dates shared by overlapping stays, so a night with two guests counts
     	// once. Sorting the zero-padded "yyyy/MM/dd" strings puts them in date order.
     	Set<String> set = new HashSet<>(lsTotalNumberDate);
     	lsTotalNumberDate2 = new ArrayList<String>(set);
     	Collections.sort(lsTotalNumberDate2);
     	this.stTotalNumberDate = String.valueOf(lsTotalNumberDate2.size());       	
    	
    	StringBuilder sb = new StringBuilder();
       	// Each value gets a leading comma, which is why CreateReportFile appends these strings
       	// with no separator of their own.
       	for (int i = 0; i < nNationality.length;i++){
        	sb.append(",");
   			sb.append(nNationality[i]);
        }
       	this.stTotalNationality = sb.toString();		
       
       	
       	StringBuilder sb2 = new StringBuilder();
       	for (int i = 0; i < lsTotalNumberDate2.size();i++){
        	sb2.append(",");
   			sb2.append(lsTotalNumberDate2.get(i));
        }
       	this.stTotalCheckInDay = sb2.toString();
    }
    
    
    /**
     * Requires ReadAccommodationBook to have run. It fills the name and data fields, then asks for
     * a target file. A cancelled dialog returns null, and nothing is written.
     */
    public void CreateReportFile() {
     	this.CreateReportFileName();   
     	this.CreateReportData();
      	FileChooser fc = new FileChooser();
      	fc.setTitle("定期報告ファイル保存");     	
      	fc.setInitialFileName(this.stReportFileName);
      	File file = fc.showSaveDialog(null);
      	if(file != null){
          	System.out.println(file.getPath());
           	try {
			    // The file is written in Shift-JIS as a single line.
			    PrintWriter p_writer = new PrintWriter(new BufferedWriter( new OutputStreamWriter(new FileOutputStream(file), "Shift-JIS")));
			    // Field order: notification number, period such as "2019_4-5", distinct nights,
			    // guests, nights summed over records, then 22 nationality counts and the sorted
			    // dates.
			    String text = this.stNotificationNo + "," + this.stReportPeriod + "," + this.stTotalNumberDate + "," + this.stNumberOfPeople + "," + this.stTotalNumberOfPeople + this.stTotalNationality + this.stTotalCheckInDay;
			    p_writer.println(text);		
			    p_writer.close();
				
			} catch (UnsupportedEncodingException | FileNotFoundException e) {
				e.printStackTrace();
				Alert alrt = new Alert(Alert.AlertType.ERROR);
				alrt.setTitle("定期報告ファイル保存");
				alrt.setHeaderText("定期報告ファイルを保存できませんでした");
				alrt.showAndWait();
			}
      	}
    }
    
    /**
     * Computes, for the whole fiscal year, the same three figures as CreateReportData for each of
     * the six periods, plus year totals, and shows them in a dialog. It reads ListReportData, so
     * ReadAccommodationBook must have run.
     */
    public void CreateStatisticsData(){

    	System.out.println("CreateStatisticsData()");
    	// April to December use ststaYear1 and January to March use ststaYear2. For example,
    	// "2019年度" covers 2019/04 through 2020/03.
    	LocalDate dt0401 = LocalDate.parse(this.ststaYear1 + "/04/01", DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    	LocalDate dt0501 = LocalDate.parse(this.ststaYear1 + "/05/01", DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    	LocalDate dt0601 = LocalDate.parse(this.ststaYear1 + "/06/01", DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    	LocalDate dt0701 = LocalDate.parse(this.ststaYear1 + "/07/01", DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    	LocalDate dt0801 = LocalDate.parse(this.ststaYear1 + "/08/01", DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    	LocalDate dt0901 = LocalDate.parse(this.ststaYear1 + "/09/01", DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    	LocalDate dt1001 = LocalDate.parse(this.ststaYear1 + "/10/01", DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    	LocalDate dt1101 = LocalDate.parse(this.ststaYear1 + "/11/01", DateTimeFormatter.ofPattern("yyyy/MM/dd"));
      	LocalDate dt1201 = LocalDate.parse(this.ststaYear1 + "/12/01", DateTimeFormatter.ofPattern("yyyy/MM/dd"));
      	LocalDate dt0101 = LocalDate.parse(this.ststaYear2 + "/01/01", DateTimeFormatter.ofPattern("yyyy/MM/dd"));
       	LocalDate dt0201 = LocalDate.parse(this.ststaYear2 + "/02/01", DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    	LocalDate dt0301 = LocalDate.parse(this.ststaYear2 + "/03/01", DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    	
        int iNumberOfPeopl0405 = 0;
    	int iNumberOfPeopl0607 = 0;
    	int iNumberOfPeopl0809 = 0;
    	int iNumberOfPeopl1011 = 0;
    	int iNumberOfPeopl1201 = 0;
    	int iNumberOfPeopl0203 = 0;

    	String stNumberOfPeopl0405 = "";
    	String stNumberOfPeopl0607 = "";
    	String stNumberOfPeopl0809 = "";
    	String stNumberOfPeopl1011 = "";
    	String stNumberOfPeopl1201 = "";
    	String stNumberOfPeopl0203 = "";
    	
    	
		int iTotalNumberOfPeople0405 = 0;    
    	int iTotalNumberOfPeople0607 = 0;    
    	int iTotalNumberOfPeople0809 = 0;    
    	int iTotalNumberOfPeople1011 = 0;    
    	int iTotalNumberOfPeople1201 = 0;    
    	int iTotalNumberOfPeople0203 = 0;    
    	
    	String stTotalNumberOfPeople0405 = "";    
    	String stTotalNumberOfPeople0607 = "";    
    	String stTotalNumberOfPeople0809 = "";    
    	String stTotalNumberOfPeople1011 = "";    
    	String stTotalNumberOfPeople1201 = "";    
    	String stTotalNumberOfPeople0203 = "";    
    	
		List<String>lsTotalNumberDate0405i = new ArrayList<String>();  
		List<String>lsTotalNumberDate0607i= new ArrayList<String>(); 
		List<String>lsTotalNumberDate0809i= new ArrayList<String>(); 
		List<String>lsTotalNumberDate1011i= new ArrayList<String>(); 
		List<String>lsTotalNumberDate1201i= new ArrayList<String>(); 
		List<String>lsTotalNumberDate0203i= new ArrayList<String>(); 
		
		int iTotalNumberDate0405 = 0;  
		int iTotalNumberDate0607 = 0; 
		int iTotalNumberDate0809 = 0; 
		int iTotalNumberDate1011 = 0; 
		int iTotalNumberDate1201 = 0; 
		int iTotalNumberDate0203 = 0; 

		String stTotalNumberDate0405 = "";  
		String stTotalNumberDate0607 = ""; 
		String stTotalNumberDate0809 = ""; 
		String stTotalNumberDate1011 = ""; 
		String stTotalNumberDate1201 = ""; 
		String stTotalNumberDate0203 = ""; 

		int iNumberOfPeoplYear = 0;
		String stNumberOfPeoplYear = "";
		
		int iTotalNumberOfPeopleYear = 0;    
    	String stTotalNumberOfPeopleYear = "";    
    	
		int iTotalNumberDateYear = 0;  
		String stTotalNumberDateYear = "";
		
		int iRemainDate = 0;
		String stRemainDate = "";

		// Each record is tested against all six periods. The periods share no month, so at most
		// one matches, and records outside the fiscal year are ignored.
		for(int i=0; i < ListReportData.size(); i++){   
     		if (ListReportData.get(i).getStartDate().getYear() == dt0401.getYear() && ListReportData.get(i).getStartDate().getMonth() == dt0401.getMonth() ||
     	        ListReportData.get(i).getStartDate().getYear() == dt0501.getYear() && ListReportData.get(i).getStartDate().getMonth() == dt0501.getMonth()) {
     			if(ListReportData.get(i).getDateflug() != 0){
     				iNumberOfPeopl0405 = iNumberOfPeopl0405 + 1;
     			}
     			iTotalNumberOfPeople0405 = iTotalNumberOfPeople0405 + ListReportData.get(i).getNumberDate();
      			lsTotalNumberDate0405i.add(ListReportData.get(i).getStartDate().format(DateTimeFormatter.ofPattern("yyyy/MM/dd")));
     			if (ListReportData.get(i).getNumberDate() > 1) {
     				for (int j = 1; j < ListReportData.get(i).getNumberDate(); j++){
     					LocalDate nextday = ListReportData.get(i).getStartDate();
     					nextday = nextday.plusDays(j);
     					if (nextday.getYear() == dt0401.getYear() && nextday.getMonth() == dt0401.getMonth() ||
     						nextday.getYear() == dt0501.getYear() && nextday.getMonth() == dt0501.getMonth()){
							lsTotalNumberDate0405i.add(nextday.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")));
     					}
     				}
      			}
     		}
     		if (ListReportData.get(i).getStartDate().getYear() == dt0601.getYear() && ListReportData.get(i).getStartDate().getMonth() == dt0601.getMonth() ||
     		    ListReportData.get(i).getStartDate().getYear() == dt0701.getYear() && ListReportData.get(i).getStartDate().getMonth() == dt0701.getMonth()) {
     			if(ListReportData.get(i).getDateflug() != 0){
     				iNumberOfPeopl0607 = iNumberOfPeopl0607 + 1;
     			}
     			iTotalNumberOfPeople0607 = iTotalNumberOfPeople0607 + ListReportData.get(i).getNumberDate();
      			lsTotalNumberDate0607i.add(ListReportData.get(i).getStartDate().format(DateTimeFormatter.ofPattern("yyyy/MM/dd")));
     			if (ListReportData.get(i).getNumberDate() > 1) {
     				for (int j = 1; j < ListReportData.get(i).getNumberDate(); j++){
     					LocalDate nextday = ListReportData.get(i).getStartDate();
     					nextday = nextday.plusDays(j);
     					if (nextday.getYear() == dt0601.getYear() && nextday.getMonth() == dt0601.getMonth() ||
     						nextday.getYear() == dt0701.getYear() && nextday.getMonth() == dt0701.getMonth()){
							lsTotalNumberDate0607i.add(nextday.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")));
     					}
     				}
      			}
     		}
      		if (ListReportData.get(i).getStartDate().getYear() == dt0801.getYear() && ListReportData.get(i).getStartDate().getMonth() == dt0801.getMonth() ||
      		    ListReportData.get(i).getStartDate().getYear() == dt0901.getYear() && ListReportData.get(i).getStartDate().getMonth() == dt0901.getMonth()) {
     			if(ListReportData.get(i).getDateflug() != 0){
     				iNumberOfPeopl0809 = iNumberOfPeopl0809 + 1;
     			}
     			iTotalNumberOfPeople0809 = iTotalNumberOfPeople0809 + ListReportData.get(i).getNumberDate();
      			lsTotalNumberDate0809i.add(ListReportData.get(i).getStartDate().format(DateTimeFormatter.ofPattern("yyyy/MM/dd")));
     			if (ListReportData.get(i).getNumberDate() > 1) {
     				for (int j = 1; j < ListReportData.get(i).getNumberDate(); j++){
     					LocalDate nextday = ListReportData.get(i).getStartDate();
     					nextday = nextday.plusDays(j);
      					if (nextday.getYear() == dt0801.getYear() && nextday.getMonth() == dt0801.getMonth() ||
     						nextday.getYear() == dt0901.getYear() && nextday.getMonth() == dt0901.getMonth()){
							lsTotalNumberDate0809i.add(nextday.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")));
     					}
     				}
      			}
       		}
       		if (ListReportData.get(i).getStartDate().getYear() == dt1001.getYear() && ListReportData.get(i).getStartDate().getMonth() == dt1001.getMonth() ||
      		    ListReportData.get(i).getStartDate().getYear() == dt1101.getYear() && ListReportData.get(i).getStartDate().getMonth() == dt1101.getMonth()) {
     			if(ListReportData.get(i).getDateflug() != 0){
     				iNumberOfPeopl1011 = iNumberOfPeopl1011 + 1;
     			}
     			iTotalNumberOfPeople1011 = iTotalNumberOfPeople1011 + ListReportData.get(i).getNumberDate();
      			lsTotalNumberDate1011i.add(ListReportData.get(i).getStartDate().format(DateTimeFormatter.ofPattern("yyyy/MM/dd")));
     			if (ListReportData.get(i).getNumberDate() > 1) {
     				for (int j = 1; j < ListReportData.get(i).getNumberDate(); j++){
     					LocalDate nextday = ListReportData.get(i).getStartDate();
     					nextday = nextday.plusDays(j);
      					if (nextday.getYear() == dt1001.getYear() && nextday.getMonth() == dt1001.getMonth() ||
     						nextday.getYear() == dt1101.getYear() && nextday.getMonth() == dt1101.getMonth()){
							lsTotalNumberDate1011i.add(nextday.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")));
     					}
     				}
      			}
       		}
       		if (ListReportData.get(i).getStartDate().getYear() == dt1201.getYear() && ListReportData.get(i).getStartDate().getMonth() == dt1201.getMonth() ||
      		    ListReportData.get(i).getStartDate().getYear() == dt0101.getYear() && ListReportData.get(i).getStartDate().getMonth() == dt0101.getMonth()) {
     			if(ListReportData.get(i).getDateflug() != 0){
     				iNumberOfPeopl1201 = iNumberOfPeopl1201 + 1;
     			}
     			iTotalNumberOfPeople1201 = iTotalNumberOfPeople1201 + ListReportData.get(i).getNumberDate();
      			lsTotalNumberDate1201i.add(ListReportData.get(i).getStartDate().format(DateTimeFormatter.ofPattern("yyyy/MM/dd")));
     			if (ListReportData.get(i).getNumberDate() > 1) {
     				for (int j = 1; j < ListReportData.get(i).getNumberDate(); j++){
     					LocalDate nextday = ListReportData.get(i).getStartDate();
     					nextday = nextday.plusDays(j);
      					if (nextday.getYear() == dt1201.getYear() && nextday.getMonth() == dt1201.getMonth() ||
     						nextday.getYear() == dt0101.getYear() && nextday.getMonth() == dt0101.getMonth()){
							lsTotalNumberDate1201i.add(nextday.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")));
     					}
     				}
      			}
       		}
       		if (ListReportData.get(i).getStartDate().getYear() == dt0201.getYear() && ListReportData.get(i).getStartDate().getMonth() == dt0201.getMonth() ||
      		    ListReportData.get(i).getStartDate().getYear() == dt0301.getYear() && ListReportData.get(i).getStartDate().getMonth() == dt0301.getMonth()) {
     			if(ListReportData.get(i).getDateflug() != 0){
     				iNumberOfPeopl0203 = iNumberOfPeopl0203 + 1;
     			}
     			iTotalNumberOfPeople0203 = iTotalNumberOfPeople0203 + ListReportData.get(i).getNumberDate();
      			lsTotalNumberDate0203i.add(ListReportData.get(i).getStartDate().format(DateTimeFormatter.ofPattern("yyyy/MM/dd")));
     			if (ListReportData.get(i).getNumberDate() > 1) {
     				for (int j = 1; j < ListReportData.get(i).getNumberDate(); j++){
     					LocalDate nextday = ListReportData.get(i).getStartDate();
     					nextday = nextday.plusDays(j);
      					if (nextday.getYear() == dt0201.getYear() && nextday.getMonth() == dt0201.getMonth() ||
     						nextday.getYear() == dt0301.getYear() && nextday.getMonth() == dt0301.getMonth()){
							lsTotalNumberDate0203i.add(nextday.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")));
     					}
     				}
      			}
       		}
     	}
		stNumberOfPeopl0405 = String.valueOf(iNumberOfPeopl0405);
		stNumberOfPeopl0607 = String.valueOf(iNumberOfPeopl0607);
		stNumberOfPeopl0809 = String.valueOf(iNumberOfPeopl0809);
		stNumberOfPeopl1011 = String.valueOf(iNumberOfPeopl1011);
		stNumberOfPeopl1201 = String.valueOf(iNumberOfPeopl1201);
		stNumberOfPeopl0203 = String.valueOf(iNumberOfPeopl0203);
    	
    	stTotalNumberOfPeople0405 = String.valueOf(iTotalNumberOfPeople0405); 
    	stTotalNumberOfPeople0607 = String.valueOf(iTotalNumberOfPeople0607); 
    	stTotalNumberOfPeople0809 = String.valueOf(iTotalNumberOfPeople0809); 
    	stTotalNumberOfPeople1011 = String.valueOf(iTotalNumberOfPeople1011); 
    	stTotalNumberOfPeople1201 = String.valueOf(iTotalNumberOfPeople1201); 
    	stTotalNumberOfPeople0203 = String.valueOf(iTotalNumberOfPeople0203);      	    	
    	
		// Duplicates are removed per period. Each period only collects dates from its own two
		// months, so no date appears in two periods, and the year total summed below equals the
		// distinct nights in the whole year.
		Set<String> set0405 = new HashSet<>(lsTotalNumberDate0405i);
		List<String> lsTotalNumberDate0405o = new ArrayList<String>(set0405);
		iTotalNumberDate0405 = lsTotalNumberDate0405o.size();
		stTotalNumberDate0405 = String.valueOf(iTotalNumberDate0405);
				
		Set<String> set0607 = new HashSet<>(lsTotalNumberDate0607i);
		List<String> lsTotalNumberDate0607o = new ArrayList<String>(set0607);
		iTotalNumberDate0607 = lsTotalNumberDate0607o.size();
		stTotalNumberDate0607 = String.valueOf(iTotalNumberDate0607);
		
		Set<String> set0809 = new HashSet<>(lsTotalNumberDate0809i);
		List<String> lsTotalNumberDate0809o = new ArrayList<String>(set0809);
		iTotalNumberDate0809 = lsTotalNumberDate0809o.size();
		stTotalNumberDate0809 = String.valueOf(iTotalNumberDate0809);
		
		Set<String> set1011 = new HashSet<>(lsTotalNumberDate1011i);
		List<String> lsTotalNumberDate1011o = new ArrayList<String>(set1011);
		iTotalNumberDate1011 = lsTotalNumberDate1011o.size();
		stTotalNumberDate1011 = String.valueOf(iTotalNumberDate1011);
		
		Set<String> set1201 = new HashSet<>(lsTotalNumberDate1201i);
		List<String> lsTotalNumberDate1201o = new ArrayList<String>(set1201);
		iTotalNumberDate1201 = lsTotalNumberDate1201o.size();
		stTotalNumberDate1201 = String.valueOf(iTotalNumberDate1201);
		
		Set<String> set0203 = new HashSet<>(lsTotalNumberDate0203i);
		List<String> lsTotalNumberDate0203o = new ArrayList<String>(set0203);
		iTotalNumberDate0203 = lsTotalNumberDate0203o.size();
		stTotalNumberDate0203 = String.valueOf(iTotalNumberDate0203);
		
		iNumberOfPeoplYear = iNumberOfPeopl0405 + 
				             iNumberOfPeopl0607 +
				             iNumberOfPeopl0809 + 
				             iNumberOfPeopl1011 +
				             iNumberOfPeopl1201 +
				             iNumberOfPeopl0203;
		stNumberOfPeoplYear = String.valueOf(iNumberOfPeoplYear);
		
		iTotalNumberOfPeopleYear = iTotalNumberOfPeople0405 + 
				                   iTotalNumberOfPeople0607 +
				                   iTotalNumberOfPeople0809 + 
				                   iTotalNumberOfPeople1011 +
				                   iTotalNumberOfPeople1201 +
				                   iTotalNumberOfPeople0203;
		stTotalNumberOfPeopleYear = String.valueOf(iTotalNumberOfPeopleYear);
		
		iTotalNumberDateYear = iTotalNumberDate0405 + 
				               iTotalNumberDate0607 +
				               iTotalNumberDate0809 + 
				               iTotalNumberDate1011 +
				               iTotalNumberDate1201 +
				               iTotalNumberDate0203;
		stTotalNumberDateYear = String.valueOf(iTotalNumberDateYear);
		
		// The remaining value is 180 minus the year's distinct nights. For example, 150 nights
		// give 30, and more than 180 nights give a negative number.
		iRemainDate = 180 - iTotalNumberDateYear;
		stRemainDate = String.valueOf(iRemainDate);
		
		// The message has one line per period with nights, guests and summed nights separated by
		// tabs, then the fiscal label with its totals and the remaining nights.
		String stStatisticsMessage = "04月-05月期:  宿泊日数:";
		stStatisticsMessage = stStatisticsMessage + stTotalNumberDate0405;
		stStatisticsMessage = stStatisticsMessage + "\t";
		stStatisticsMessage = stStatisticsMessage + "宿泊者数:";
		stStatisticsMessage = stStatisticsMessage + stNumberOfPeopl0405;
		stStatisticsMessage = stStatisticsMessage + "\t";
		stStatisticsMessage = stStatisticsMessage + "延べ人数:";
		stStatisticsMessage = stStatisticsMessage + stTotalNumberOfPeople0405;
		
		stStatisticsMessage = stStatisticsMessage + "\n";
		stStatisticsMessage = stStatisticsMessage + "06月-07月期:  宿泊日数:";
		stStatisticsMessage = stStatisticsMessage + stTotalNumberDate0607;
		stStatisticsMessage = stStatisticsMessage + "\t";
		stStatisticsMessage = stStatisticsMessage + "宿泊者数:";
		stStatisticsMessage = stStatisticsMessage + stNumberOfPeopl0607;
		stStatisticsMessage = stStatisticsMessage + "\t";
		stStatisticsMessage = stStatisticsMessage + "延べ人数:";
		stStatisticsMessage = stStatisticsMessage + stTotalNumberOfPeople0607;
		
		stStatisticsMessage = stStatisticsMessage + "\n";
		stStatisticsMessage = stStatisticsMessage + "08月-09月期:  宿泊日数:";
		stStatisticsMessage = stStatisticsMessage + stTotalNumberDate0809;
		stStatisticsMessage = stStatisticsMessage + "\t";
		stStatisticsMessage = stStatisticsMessage + "宿泊者数:";
		stStatisticsMessage = stStatisticsMessage + stNumberOfPeopl0809;
		stStatisticsMessage = stStatisticsMessage + "\t";
		stStatisticsMessage = stStatisticsMessage + "延べ人数:";
		stStatisticsMessage = stStatisticsMessage + stTotalNumberOfPeople0809;
		
		stStatisticsMessage = stStatisticsMessage + "\n";
		stStatisticsMessage = stStatisticsMessage + "10月-11月期:  宿泊日数:";
		stStatisticsMessage = stStatisticsMessage + stTotalNumberDate1011;
		stStatisticsMessage = stStatisticsMessage + "\t";
		stStatisticsMessage = stStatisticsMessage + "宿泊者数:";
		stStatisticsMessage = stStatisticsMessage + stNumberOfPeopl1011;
		stStatisticsMessage = stStatisticsMessage + "\t";
		stStatisticsMessage = stStatisticsMessage + "延べ人数:";
		stStatisticsMessage = stStatisticsMessage + stTotalNumberOfPeople1011;
		
		stStatisticsMessage = stStatisticsMessage + "\n";
		stStatisticsMessage = stStatisticsMessage + "12月-01月期:  宿泊日数:";
		stStatisticsMessage = stStatisticsMessage + stTotalNumberDate1201;
		stStatisticsMessage = stStatisticsMessage + "\t";
		stStatisticsMessage = stStatisticsMessage + "宿泊者数:";
		stStatisticsMessage = stStatisticsMessage + stNumberOfPeopl1201;
		stStatisticsMessage = stStatisticsMessage + "\t";
		stStatisticsMessage = stStatisticsMessage + "延べ人数:";
		stStatisticsMessage = stStatisticsMessage + stTotalNumberOfPeople1201;
		
		stStatisticsMessage = stStatisticsMessage + "\n";
		stStatisticsMessage = stStatisticsMessage + "02月-03月期:  宿泊日数:";
		stStatisticsMessage = stStatisticsMessage + stTotalNumberDate0203;
		stStatisticsMessage = stStatisticsMessage + "\t";
		stStatisticsMessage = stStatisticsMessage + "宿泊者数:";
		stStatisticsMessage = stStatisticsMessage + stNumberOfPeopl0203;
		stStatisticsMessage = stStatisticsMessage + "\t";
		stStatisticsMessage = stStatisticsMessage + "延べ人数:";
		stStatisticsMessage = stStatisticsMessage + stTotalNumberOfPeople0203;
		
		stStatisticsMessage = stStatisticsMessage + "\n";
		stStatisticsMessage = stStatisticsMessage + "\n";
		stStatisticsMessage = stStatisticsMessage + this.ststaYear;
		stStatisticsMessage = stStatisticsMessage + "合計";
		stStatisticsMessage = stStatisticsMessage + "\n";
		stStatisticsMessage = stStatisticsMessage + "宿泊日数:";
		stStatisticsMessage = stStatisticsMessage + stTotalNumberDateYear;
		stStatisticsMessage = stStatisticsMessage + "\t";
		stStatisticsMessage = stStatisticsMessage + "宿泊者数:";
		stStatisticsMessage = stStatisticsMessage + stNumberOfPeoplYear;
		stStatisticsMessage = stStatisticsMessage + "\t";
		stStatisticsMessage = stStatisticsMessage + "延べ人数:";
		stStatisticsMessage = stStatisticsMessage + stTotalNumberOfPeopleYear;
		stStatisticsMessage = stStatisticsMessage + "\n";
		stStatisticsMessage = stStatisticsMessage + "残宿泊日数:";
		stStatisticsMessage = stStatisticsMessage + stRemainDate;
		stStatisticsMessage = stStatisticsMessage + "\n";
		
        // The dialog uses the fiscal label as its header, is sized 480×400 so all lines fit, and
        // blocks until it is closed.
        Alert ealert = new Alert(Alert.AlertType.INFORMATION);

        ealert.setTitle("統計表示");
        ealert.setHeaderText(this.ststaYear);
        ealert.setContentText(stStatisticsMessage);
        ealert.getDialogPane().setPrefSize(480, 400);
        ealert.showAndWait();
        
        
    }
    
    /**
     * Returns the period number of a date within the fiscal year given by ststaYear1/2: 1 for
     * April–May, then 2 to 6 in order through February–March, and 0 outside the year. For example,
     * with "2019年度", 2019/08/15 gives 3, 2020/01/10 gives 5 and 2019/03/31 gives 0.
     * ReadAccommodationBook only compares results for equality, so two dates both outside the year
     * count as the same period.
     */
    private int CheckReportMonth(LocalDate dtReportMonth) {
    	 int nReportMonth = 0;
    	 
     	LocalDate dt0401 = LocalDate.parse(ststaYear1 + "/04/01", DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    	LocalDate dt0501 = LocalDate.parse(ststaYear1 + "/05/01", DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    	LocalDate dt0601 = LocalDate.parse(ststaYear1 + "/06/01", DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    	LocalDate dt0701 = LocalDate.parse(ststaYear1 + "/07/01", DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    	LocalDate dt0801 = LocalDate.parse(ststaYear1 + "/08/01", DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    	LocalDate dt0901 = LocalDate.parse(ststaYear1 + "/09/01", DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    	LocalDate dt1001 = LocalDate.parse(ststaYear1 + "/10/01", DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    	LocalDate dt1101 = LocalDate.parse(ststaYear1 + "/11/01", DateTimeFormatter.ofPattern("yyyy/MM/dd"));
      	LocalDate dt1201 = LocalDate.parse(ststaYear1 + "/12/01", DateTimeFormatter.ofPattern("yyyy/MM/dd"));
      	LocalDate dt0101 = LocalDate.parse(ststaYear2 + "/01/01", DateTimeFormatter.ofPattern("yyyy/MM/dd"));
       	LocalDate dt0201 = LocalDate.parse(ststaYear2 + "/02/01", DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    	LocalDate dt0301 = LocalDate.parse(ststaYear2 + "/03/01", DateTimeFormatter.ofPattern("yyyy/MM/dd"));
     	
     	// No month belongs to two periods, so at most one of these conditions matches and the
     	// order of the checks does not change the result.
     	if (dtReportMonth.getYear() == dt0401.getYear() && dtReportMonth.getMonth() == dt0401.getMonth() ||
     		dtReportMonth.getYear() == dt0501.getYear() && dtReportMonth.getMonth() == dt0501.getMonth()) {
     		nReportMonth = 1;
     	}
     	if (dtReportMonth.getYear() == dt0601.getYear() && dtReportMonth.getMonth() == dt0601.getMonth() ||
         	dtReportMonth.getYear() == dt0701.getYear() && dtReportMonth.getMonth() == dt0701.getMonth()) {
         	nReportMonth = 2;
         }
     	if (dtReportMonth.getYear() == dt0801.getYear() && dtReportMonth.getMonth() == dt0801.getMonth() ||
         	dtReportMonth.getYear() == dt0901.getYear() && dtReportMonth.getMonth() == dt0901.getMonth()) {
         	nReportMonth = 3;
         }
     	if (dtReportMonth.getYear() == dt1001.getYear() && dtReportMonth.getMonth() == dt1001.getMonth() ||
            dtReportMonth.getYear() == dt1101.getYear() && dtReportMonth.getMonth() == dt1101.getMonth()) {
            nReportMonth = 4;
         }
     	if (dtReportMonth.getYear() == dt1201.getYear() && dtReportMonth.getMonth() == dt1201.getMonth() ||
                dtReportMonth.getYear() == dt0101.getYear() && dtReportMonth.getMonth() == dt0101.getMonth()) {
                nReportMonth = 5;
         }
     	if (dtReportMonth.getYear() == dt0201.getYear() && dtReportMonth.getMonth() == dt0201.getMonth() ||
                dtReportMonth.getYear() == dt0301.getYear() && dtReportMonth.getMonth() == dt0301.getMonth()) {
                nReportMonth = 6;
         }
     	return nReportMonth;
        
    }
    
}
