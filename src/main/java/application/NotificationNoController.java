/*
 * Drives the notification-number dialog: it copies the main controller's number list into an
 * editable list, lets the user add numbers that pass a format and duplicate check or delete the
 * focused one, and on confirmation writes the list back. Confirmation first saves the register
 * under the old selection, then replaces both lists on the main controller, selects the number
 * automatically when exactly one remains, persists the settings and hides the window. Closing
 * without confirming discards the edits, since the main controller's lists change only in
 * btnNSet_onClick.
 */
package application;

import java.net.URL;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseEvent;

public class NotificationNoController implements Initializable{

	@FXML private Button btnNRegist ;
	@FXML private Button btnNDelete ;
	@FXML private Button btnNSet    ;
	@FXML private Button btnNClose  ;
	
	@FXML private TextField NtxNotificationNo  ;		//届出番号の入力欄
	@FXML private ListView<String> NlstNotificationNo ;
	
	/**
	 * Backing list of NlstNotificationNo; additions and deletions go here and reach the main
	 * controller only through btnNSet_onClick.
	 */
	private ObservableList<String> items ;
	
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		//ItemList(項目表示用)の設定
		items = FXCollections.observableArrayList();
		NlstNotificationNo.setItems(items);		
		// Relies on Main.start having stored the main controller before this dialog is loaded.
		MinpakuReportController MRController = Main.Mcontroller ;
		for(int i = 0 ; i < MRController.ALNotificationNo.size() ; i++) {
			String entryItem = MRController.ALNotificationNo.get(i) ;
			items.add(entryItem);
		}		
	}

	@FXML
	private void btnNRegist_onClick(MouseEvent event){
		System.out.println("btnNRegist_onClick") ;
		String stNotificationNo = NtxNotificationNo.getText() ;
		int num = stNotificationNo.length() ;
		
		if(stNotificationNo.isEmpty()) {
			Alert alrt = new Alert(Alert.AlertType.INFORMATION);
	        alrt.setTitle("届出番号設定");
        	alrt.setHeaderText("届出番号が入力されていません");
        	alrt.showAndWait();
			return;
		}
		
		// Accepts exactly ten characters, "M" followed by nine digits, e.g. "M123456789". The
		// length test comes first, so the charAt calls never run on a shorter string; "M12345678"
		// fails on length and "m123456789" fails on the first character.
		if( (num != 10) ||
			(stNotificationNo.charAt(0) != 'M')||
			(!Character.isDigit( stNotificationNo.charAt(1) ))||
			(!Character.isDigit( stNotificationNo.charAt(2) ))||
			(!Character.isDigit( stNotificationNo.charAt(3) ))||
			(!Character.isDigit( stNotificationNo.charAt(4) ))||
			(!Character.isDigit( stNotificationNo.charAt(5) ))||
			(!Character.isDigit( stNotificationNo.charAt(6) ))||
			(!Character.isDigit( stNotificationNo.charAt(7) ))||
			(!Character.isDigit( stNotificationNo.charAt(8) ))||
			(!Character.isDigit( stNotificationNo.charAt(9) ))
		) {
			Alert alrt = new Alert(Alert.AlertType.INFORMATION);
	        alrt.setTitle("届出番号設定");
        	alrt.setHeaderText("入力された届出番号に誤りがあります");
        	alrt.setContentText(stNotificationNo) ;
        	alrt.showAndWait();
			return;
		}
		
		// The comparison is an exact, case-sensitive string match against the entries already
		// listed.
		for(int i = 0; i < NlstNotificationNo.getItems().size() ; i++ ) {
			String entryItem = NlstNotificationNo.getItems().get(i) ;
			if( entryItem.equals(stNotificationNo) ) {
				Alert alrt = new Alert(Alert.AlertType.INFORMATION);
				alrt.setTitle("届出番号設定");
	        	alrt.setHeaderText("届出番号が重複しています");
	        	alrt.setContentText(stNotificationNo) ;
	        	alrt.showAndWait();
				return ;
			}
		}	
		
		items.add(stNotificationNo);
		// The input is cleared only after a successful add, so a rejected entry stays in the field
		// for correction.
		NtxNotificationNo.setText("") ;
	}
	
	@FXML
	private void btnNDelete_onClick(MouseEvent event){
		System.out.println("btnNDelete_onClick") ;
		
		// Uses the focused index, which is -1 when no row has focus; the same index is read again
		// for the message text and for the removal.
		if(NlstNotificationNo.getFocusModel().getFocusedIndex() != -1) {
			Alert alrt = new Alert(Alert.AlertType.CONFIRMATION);
	        alrt.setTitle("届出番号削除");
	        alrt.setHeaderText("選択された届出番号を削除しますか？");
	        	
	        alrt.setContentText(NlstNotificationNo.getItems().get(NlstNotificationNo.getFocusModel().getFocusedIndex())) ;

	        Optional<ButtonType> result = alrt.showAndWait();
	        if(result.get()==ButtonType.OK) {
	        	items.remove(NlstNotificationNo.getFocusModel().getFocusedIndex()) ;
	        } 
		}
	}
	
	@FXML
	private void btnNSet_onClick(MouseEvent event){
		System.out.println("btnNSet_onClick") ;
		
		MinpakuReportController MRController = Main.Mcontroller ;
		// The save happens before the lists are replaced, so the register is written under the
		// number that was current when the dialog opened.
		MRController.SaveAccommodationBook(MRController.SelectNotificationNo) ;
		
		//届出番号リストの設定
		MRController.ALNotificationNo.clear();					
		// Both the plain list and the observable list are cleared and refilled in the same order
		// so they hold identical entries.
		MRController.ObNotificationNo.clear();
		for(int i=0;i<NlstNotificationNo.getItems().size();i++) {
			String entryItem = NlstNotificationNo.getItems().get(i) ;
			MRController.ALNotificationNo.add(entryItem) ;
			MRController.ObNotificationNo.add(entryItem) ;
		}
		
		// With exactly one number, it is selected and becomes current; with zero or several, no
		// number is current and the table is emptied until the user picks one.
		if( MRController.ALNotificationNo.size() == 1) {
			MRController.cbNotificationNo.getSelectionModel().select(0) ;
			MRController.SelectNotificationNo = MRController.cbNotificationNo.getValue();
		} else {
			MRController.SelectNotificationNo = "" ;
			MRController.tvAccommodationBook.getItems().clear() ;
		}
		
		// The new list is persisted before the dialog is hidden.
		MRController.WriteMinpakuReportProperties() ;
        btnNSet.getScene().getWindow().hide();										//画面を非表示
		
	}
	
	@FXML
	private void btnNClose_onClick(MouseEvent event){
		System.out.println("btnNClose_onClick") ;
        btnNClose.getScene().getWindow().hide();									// 画面を非表示
	}

}
