/*
 * Enters ledger rows for two numbers and checks that each number keeps its own rows across
 * switching, deletion, restart and setting the number list again.
 */
package application;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class RegisterTest extends MainScreenTest {

	/**
	 * The passport field is empty, so the string ends with a bar.
	 */
	private static final String YAMADA = "2019/04/28|15:00|2019/05/02|10:00|4|宿泊|1|山田 太郎|東京都|会社員|日本|";
	private static final String SMITH = "2019/05/31|09:00|2019/06/02|12:00|2|宿泊|2|John Smith|1 Main St, London|Engineer|英国|X1234567";

	private void enterRow(int row, String line) {
		clickOn("#btnAdd");
		// Limit -1 keeps the trailing empty field; empty fields are skipped and their cells stay
		// empty.
		String[] fields = line.split("\\|", -1);
		for(int column = 0; column < fields.length; column++) {
			if(!fields[column].isEmpty()) edit(row, column, fields[column]);
		}
	}

	@Test
	void registerLastsAcrossSwitchAndRestart() {
		startMain();
		setNotificationNos("M123456789", "M000000001");
		choose("#cbNotificationNo", "M123456789");
		enterRow(0, SMITH);
		enterRow(1, YAMADA);
		clickOn("#btnAdd");
		// Switching saves M123456789's three rows before M000000001 is loaded.
		choose("#cbNotificationNo", "M000000001");
		enterRow(0, YAMADA);
		choose("#cbNotificationNo", "M123456789");
		assertEquals(List.of(SMITH, YAMADA, "|||||||||||"), rows());

		// 削除した行は起動し直しても戻らない
		clickOn("John Smith");
		clickOn("#btnDelete");
		// The restart saves the shown M123456789 ledger; with two numbers none is selected
		// afterwards, hence the choose below.
		restart();
		choose("#cbNotificationNo", "M123456789");
		assertEquals(List.of(YAMADA, "|||||||||||"), rows());
		choose("#cbNotificationNo", "M000000001");
		assertEquals(List.of(YAMADA), rows());

		// 設定しても台帳は別の番号に書かれない
		setNotificationNos();
		choose("#cbNotificationNo", "M123456789");
		assertEquals(List.of(YAMADA, "|||||||||||"), rows());
	}
}
