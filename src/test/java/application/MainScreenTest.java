/*
 * Base for TestFX tests that drive the main window as a user would, through fx:id lookups, clicks
 * and typing. Before each test every .txt and .properties file in the working directory is
 * deleted, so no ledger or number list carries over between tests. Helpers start or restart Main,
 * set numbers through the dialog, pick combo items, edit table cells, read rows and close alerts.
 */
package application;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.testfx.framework.junit5.ApplicationTest;
import org.testfx.util.WaitForAsyncUtils;

import javafx.scene.Node;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DialogPane;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableView;
import javafx.scene.input.KeyCode;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

/**
 * 作業ディレクトリ（target/test-work）を空にして Main を起動し、利用者と同じ操作をするテストの共通部分
 */
abstract class MainScreenTest extends ApplicationTest {

	@BeforeEach
	void clearWorkingDirectory() throws IOException {
		// The glob matches only top-level files in the working directory.
		try(DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get("."), "{*.txt,*.properties}")) {
			for(Path file : files) Files.delete(file);
		}
	}

	void startMain() {
		// interact runs the start on the FX thread and waits for it.
		interact(() -> new Main().start(new Stage()));
	}

	/** ウィンドウを閉じて（台帳を保存して）起動し直す */
	void restart() {
		Stage stage = (Stage) lookup("#tvAccommodationBook").query().getScene().getWindow();
		interact(() -> {
			// Stage.close alone does not fire a close request, so the event is sent first to run
			// any close handler before the window goes.
			stage.fireEvent(new WindowEvent(stage, WindowEvent.WINDOW_CLOSE_REQUEST));
			stage.close();
		});
		startMain();
	}

	/** 届出番号設定の画面で番号を登録して設定する */
	void setNotificationNos(String... nos) {
		clickOn("#btnNotificationNo");
		for(String no : nos) {
			clickOn("#NtxNotificationNo").write(no);
			clickOn("#btnNRegist");
		}
		// With no numbers given, the dialog is opened and set unchanged.
		clickOn("#btnNSet");
	}

	void choose(String comboId, String item) {
		clickOn(comboId);
		clickOn(item);
	}

	ComboBox<String> combo(String comboId) {
		return lookup(comboId).query();
	}

	TableView<AccommodationBook> table() {
		return lookup("#tvAccommodationBook").query();
	}

	/** 表の行を「|」区切りで返す */
	List<String> rows() {
		List<String> rows = new ArrayList<>();
		for(AccommodationBook ab : table().getItems()) {
			// Same field order as the saved file; an all-empty row gives eleven bars.
			rows.add(String.join("|", ab.getStartDate(), ab.getStartTime(), ab.getEndDate(), ab.getEndTime(),
					ab.getNumberDate(), ab.getKind(), ab.getGroup(), ab.getName(), ab.getAddress(),
					ab.getProfession(), ab.getNationality(), ab.getPassportNnumber()));
		}
		return rows;
	}

	/** 表のセルをダブルクリックして入力する */
	void edit(int row, int column, String text) {
		Object tableColumn = table().getColumns().get(column);
		// Picks the one visible cell at that row index in that column.
		Node cell = lookup(".table-cell").match(node -> ((TableCell<?, ?>) node).getIndex() == row
				&& ((TableCell<?, ?>) node).getTableColumn() == tableColumn).query();
		// A double click starts editing and Enter commits the text.
		doubleClickOn(cell).write(text).type(KeyCode.ENTER);
	}

	/** 表示中のアラートのヘッダと本文を返し、OKで閉じる */
	String closeAlert() {
		// 表示直後はまだ配置されておらず、OKボタンが場面の外にあることがある
		WaitForAsyncUtils.waitForFxEvents();
		DialogPane pane = lookup(".dialog-pane").query();
		// An alert with empty content yields its header followed by "\n".
		String text = pane.getHeaderText() + "\n" + pane.getContentText();
		clickOn(pane.lookupButton(ButtonType.OK));
		return text;
	}
}
