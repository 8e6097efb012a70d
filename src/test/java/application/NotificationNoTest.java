/*
 * Checks the notification-number dialog through the main window: alerts for empty, malformed and
 * duplicate input, deletion after a confirmation, discarding on close and writing on set. It also
 * checks that set numbers survive a restart and that a single number is selected both when it is
 * set and at startup.
 */
package application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.Test;

import javafx.scene.control.ListView;

class NotificationNoTest extends MainScreenTest {

	private void register(String no) {
		clickOn("#NtxNotificationNo").write(no);
		clickOn("#btnNRegist");
	}

	@Test
	void dialogRegistersDeletesDiscardsAndSets() {
		startMain();
		clickOn("#btnNotificationNo");
		register("M123456789");
		register("M000000001");
		// The field is empty after a successful registration, so this click gets the empty-input
		// alert.
		clickOn("#btnNRegist");
		assertTrue(closeAlert().startsWith("届出番号が入力されていません"));
		register("M12345");
		assertTrue(closeAlert().startsWith("入力された届出番号に誤りがあります"));
		// The rejected text stays in the field; erasing its six characters empties it.
		clickOn("#NtxNotificationNo").eraseText(6);
		register("M123456789");
		assertTrue(closeAlert().startsWith("届出番号が重複しています"));
		ListView<String> list = lookup("#NlstNotificationNo").query();
		assertEquals(List.of("M123456789", "M000000001"), list.getItems());

		clickOn("M000000001");
		clickOn("#btnNDelete");
		// Closing the confirmation with OK carries out the deletion.
		assertTrue(closeAlert().startsWith("選択された届出番号を削除しますか？"));
		assertEquals(List.of("M123456789"), list.getItems());

		// 閉じるは編集を捨てる
		clickOn("#btnNClose");
		assertTrue(combo("#cbNotificationNo").getItems().isEmpty());
		assertFalse(Files.exists(Paths.get("MinpakuReport.properties")));

		setNotificationNos("M123456789", "M000000001");
		assertEquals(List.of("M123456789", "M000000001"), combo("#cbNotificationNo").getItems());
		// With two numbers, nothing is selected.
		assertNull(combo("#cbNotificationNo").getValue());
		assertTrue(Files.exists(Paths.get("MinpakuReport.properties")));
	}

	@Test
	void numbersLastAcrossStart() {
		startMain();
		setNotificationNos("M123456789", "M000000001");
		restart();
		assertEquals(List.of("M123456789", "M000000001"), combo("#cbNotificationNo").getItems());
		assertNull(combo("#cbNotificationNo").getValue());

		// 一つだけなら起動時に選択される
		clickOn("#btnNotificationNo");
		clickOn("M000000001");
		clickOn("#btnNDelete");
		closeAlert();
		clickOn("#btnNSet");
		// A single remaining number is selected as soon as it is set.
		assertEquals("M123456789", combo("#cbNotificationNo").getValue());
		restart();
		assertEquals(List.of("M123456789"), combo("#cbNotificationNo").getItems());
		// At startup initialize selects the only number read from the properties file.
		assertEquals("M123456789", combo("#cbNotificationNo").getValue());
	}
}
