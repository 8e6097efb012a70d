/*
 * Keeps a ledger of guest stays for each notification number and lets the user switch between
 * numbers, edit rows and ask for a periodic report or statistics. Changing the number combo saves
 * the table to the file of the number shown before and then loads the newly chosen number's file,
 * so SelectNotificationNo must always name the number whose rows are on screen. The number list
 * lives in MinpakuReport.properties, read once in initialize and written by
 * WriteMinpakuReportProperties. Each ledger is a tab-separated UTF-8 text file in the working
 * directory. The report and statistics buttons hand the table, number, year and period to
 * MinpakuReportFile.
 */
package application;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TableView;
import javafx.scene.input.MouseEvent;
import javafx.stage.Modality;
import javafx.stage.Stage;

/**
 * 主画面のコントローラ。届出番号の一覧と選択中の届出番号の宿泊者台帳を持ち、
 * 届出番号ごとの台帳ファイルと届出番号一覧のプロパティファイルを作業ディレクトリに読み書きする。
 */
public class MinpakuReportController implements Initializable {

	@FXML public ComboBox<String> cbNotificationNo ;		//届出番号
	@FXML public TableView<AccommodationBook> tvAccommodationBook ;	//宿泊者台帳
	@FXML private ComboBox<String> cbYear  ;				//年度
	@FXML private ComboBox<String> cbMonth ;				//報告期間
	@FXML private Button btnNotificationNo ;
	@FXML private Button btnAdd ;
	@FXML private Button btnDelete ;
	@FXML private Button btnReport ;
	@FXML private Button btnStatistics ;

	//届出番号リスト
	public ArrayList<String> ALNotificationNo = new ArrayList<String>() ;
	/**
	 * Set as the combo's items in initialize, so changes to it show in the combo at once;
	 * initialize fills it with the same numbers as ALNotificationNo, but only ALNotificationNo is
	 * written to the properties file.
	 */
	public ObservableList<String> ObNotificationNo = FXCollections.observableArrayList() ;
	//表示中の台帳の届出番号（未選択は""）
	public String SelectNotificationNo = "" ;

	//届出番号一覧のファイル
	private static final Path PROPERTIES_FILE = Paths.get("MinpakuReport.properties") ;

	/**
	 * Owner of the number dialog; it stays null until setThisStage is called.
	 */
	private Stage thisStage ;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		cbNotificationNo.setItems(ObNotificationNo) ;
		// 届出番号を選ぶと、表示中の台帳を保存してから選んだ番号の台帳を読み込む
		cbNotificationNo.valueProperty().addListener((ov, oldValue, newValue) -> {
			// Saves before SelectNotificationNo changes, while it still names the number whose
			// rows are shown; on the first selection it is "" and nothing is written.
			SaveAccommodationBook(SelectNotificationNo) ;
			// A null value, as when the selection is cleared, leaves no number shown and an empty
			// table.
			if(newValue == null) {
				SelectNotificationNo = "" ;
				tvAccommodationBook.getItems().clear() ;
			} else {
				SelectNotificationNo = newValue ;
				LoadAccommodationBook(newValue) ;
			}
		}) ;

		//届出番号一覧の読込
		Properties prop = new Properties() ;
		if(Files.exists(PROPERTIES_FILE)) {
			try(Reader in = Files.newBufferedReader(PROPERTIES_FILE, StandardCharsets.UTF_8)) {
				prop.load(in) ;
			} catch (IOException e) {
				// A read error is only printed, and startup continues with an empty list.
				e.printStackTrace();
			}
		}
		// A missing file or key gives "", which splits into one empty string; empty pieces are
		// skipped, so "M1,,M2" yields M1 and M2.
		for(String no : prop.getProperty("NotificationNo", "").split(",")) {
			if(!no.isEmpty()) {
				ALNotificationNo.add(no) ;
				ObNotificationNo.add(no) ;
			}
		}
		// 届出番号が一つだけなら選択する（設定ボタンと同じ）
		if(ALNotificationNo.size() == 1) {
			// Selecting fires the listener above, which loads that number's ledger.
			cbNotificationNo.getSelectionModel().select(0) ;
		}
	}

	public void setThisStage(Stage stage) {
		this.thisStage = stage ;
	}

	/**
	 * 届出番号一覧を MinpakuReport.properties に書き込む
	 */
	public void WriteMinpakuReportProperties() {
		Properties prop = new Properties() ;
		// Two numbers become "M123456789,M000000001"; an empty list writes an empty value, which
		// initialize reads back as no numbers.
		prop.setProperty("NotificationNo", String.join(",", ALNotificationNo)) ;
		try(Writer out = Files.newBufferedWriter(PROPERTIES_FILE, StandardCharsets.UTF_8)) {
			prop.store(out, "MinpakuReport") ;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 台帳の全行を「届出番号.txt」にUTF-8で書き込む（1行1件、12項目をタブ区切り）
	 */
	public void SaveAccommodationBook(String no) {
		// With no number shown there is no ledger file to write.
		if(no.isEmpty()) {
			return ;
		}
		List<String> lines = new ArrayList<String>() ;
		for(AccommodationBook ab : tvAccommodationBook.getItems()) {
			// Field order must match the constructor arguments in LoadAccommodationBook, which
			// reads the fields back by position.
			String[] fields = { ab.getStartDate(), ab.getStartTime(), ab.getEndDate(), ab.getEndTime(),
					ab.getNumberDate(), ab.getKind(), ab.getGroup(), ab.getName(), ab.getAddress(),
					ab.getProfession(), ab.getNationality(), ab.getPassportNnumber() } ;
			lines.add(String.join("\t", fields)) ;
		}
		try {
			// Replaces the whole file; an empty table leaves an empty file, which loads back as an
			// empty table.
			Files.write(BookFile(no), lines, StandardCharsets.UTF_8) ;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 「届出番号.txt」を台帳に読み込む（ファイルがなければ空）
	 */
	private void LoadAccommodationBook(String no) {
		// Cleared first so that a missing or unreadable file leaves an empty table rather than the
		// previous number's rows.
		tvAccommodationBook.getItems().clear() ;
		Path file = BookFile(no) ;
		if(!Files.exists(file)) {
			return ;
		}
		try {
			for(String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
				// Limit -1 keeps trailing empty fields, so a row with no passport number still
				// splits into 12 parts; each line needs at least 12.
				String[] f = line.split("\t", -1) ;
				tvAccommodationBook.getItems().add(new AccommodationBook(f[0], f[1], f[2], f[3], f[4], f[5],
						f[6], f[7], f[8], f[9], f[10], f[11])) ;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Names the ledger after the number in the working directory, for example M123456789.txt.
	 */
	private Path BookFile(String no) {
		return Paths.get(no + ".txt") ;
	}

	@FXML
	private void btnNotificationNo_onClick(MouseEvent event) throws IOException {
		System.out.println("btnNotificationNo_onClick") ;
		Parent root = FXMLLoader.load(getClass().getResource("NotificationNo.fxml")) ;
		Stage stage = new Stage() ;
		stage.setTitle("届出番号設定") ;
		stage.initOwner(thisStage) ;
		// Blocks input to the main window; showAndWait returns only after the dialog closes.
		stage.initModality(Modality.WINDOW_MODAL) ;
		stage.setResizable(false) ;
		stage.setScene(new Scene(root)) ;
		stage.showAndWait() ;
	}

	@FXML
	private void btnAdd_onClick(MouseEvent event) {
		System.out.println("btnAdd_onClick") ;
		// A blank row of twelve empty strings, saved as a line of eleven tabs.
		tvAccommodationBook.getItems().add(new AccommodationBook("", "", "", "", "", "", "", "", "", "", "", "")) ;
	}

	@FXML
	private void btnDelete_onClick(MouseEvent event) {
		System.out.println("btnDelete_onClick") ;
		int index = tvAccommodationBook.getSelectionModel().getSelectedIndex() ;
		// The index is -1 when no row is selected.
		if(index != -1) {
			tvAccommodationBook.getItems().remove(index) ;
		}
	}

	@FXML
	private void btnReport_onClick(MouseEvent event) {
		System.out.println("btnReport_onClick") ;
		// Only the report needs a number; statistics goes ahead even with an empty one.
		if(SelectNotificationNo.isEmpty()) {
			ShowMessage("定期報告", "届出番号が選択されていません") ;
			return ;
		}
		// Returns null after showing an alert when the year or period is missing; otherwise the
		// rows are read before the report is built.
		MinpakuReportFile report = CreateMinpakuReportFile("定期報告") ;
		if(report != null) {
			report.ReadAccommodationBook() ;
			report.CreateReportFile() ;
		}
	}

	@FXML
	private void btnStatistics_onClick(MouseEvent event) {
		System.out.println("btnStatistics_onClick") ;
		MinpakuReportFile report = CreateMinpakuReportFile("統計表示") ;
		if(report != null) {
			report.ReadAccommodationBook() ;
			report.CreateStatisticsData() ;
		}
	}

	/**
	 * 年度と報告期間が選択されていれば MinpakuReportFile を作る。未選択ならメッセージを出して null
	 */
	private MinpakuReportFile CreateMinpakuReportFile(String title) {
		// The year is checked before the period, so with neither chosen only the year alert
		// appears.
		if(cbYear.getValue() == null) {
			ShowMessage(title, "年度が選択されていません") ;
			return null ;
		}
		if(cbMonth.getValue() == null) {
			ShowMessage(title, "報告期間が選択されていません") ;
			return null ;
		}
		return new MinpakuReportFile(tvAccommodationBook, SelectNotificationNo, cbYear.getValue(), cbMonth.getValue()) ;
	}

	private void ShowMessage(String title, String message) {
		Alert alrt = new Alert(Alert.AlertType.INFORMATION);
		alrt.setTitle(title);
		alrt.setHeaderText(message);
		// Blocks until the user closes the alert.
		alrt.showAndWait();
	}
}
