/*
 * Before each start, writes a number list with one number and that number's four-row ledger, so
 * the number is selected and loaded at startup. Checks the periodic-report CSV saved through the
 * file dialog, the statistics alert for fiscal year 2019 and the alerts for a missing year or
 * period.
 */
package application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.testfx.util.WaitForAsyncUtils;

class ReportTest extends MainScreenTest {

	/**
	 * Expected alert body after the year line; the fiscal totals are the sums of the six periods,
	 * for example 6+2+4=12 days and 2+1+1=4 guests.
	 */
	private static final String STATISTICS = "04月-05月期:  宿泊日数:6\t宿泊者数:2\t延べ人数:6\n"
			+ "06月-07月期:  宿泊日数:2\t宿泊者数:1\t延べ人数:2\n"
			+ "08月-09月期:  宿泊日数:0\t宿泊者数:0\t延べ人数:0\n"
			+ "10月-11月期:  宿泊日数:0\t宿泊者数:0\t延べ人数:0\n"
			+ "12月-01月期:  宿泊日数:0\t宿泊者数:0\t延べ人数:0\n"
			+ "02月-03月期:  宿泊日数:4\t宿泊者数:1\t延べ人数:4\n\n"
			+ "2019年度合計\n宿泊日数:12\t宿泊者数:4\t延べ人数:12\n残宿泊日数:168\n";

	/** M123456789 だけが届出番号で、その台帳に4件ある状態で起動する */
	@BeforeEach
	void startWithRegister() throws Exception {
		Files.write(Paths.get("MinpakuReport.properties"), List.of("NotificationNo=M123456789"));
		// Each line has the 12 tab-separated fields LoadAccommodationBook expects, ending with an
		// empty passport number.
		Files.write(Paths.get("M123456789.txt"), List.of(
				"2019/04/28\t15:00\t2019/05/02\t10:00\t4\t\t\t\t\t\t日本\t",
				"2019/05/31\t09:00\t2019/06/02\t12:00\t2\t\t\t\t\t\t英国\t",
				"2020/02/27\t16:00\t2020/03/02\t10:00\t4\t\t\t\t\t\t韓国\t",
				"2019/02/10\t16:00\t2019/02/12\t10:00\t2\t\t\t\t\t\t日本\t"), StandardCharsets.UTF_8);
		startMain();
	}

	private String statistics(String period) {
		choose("#cbMonth", period);
		clickOn("#btnStatistics");
		return closeAlert();
	}

	@Test
	void periodicReportIsSavedWhereTheUserAnswersTheSaveDialog() throws Exception {
		Path folder = Files.createDirectories(Paths.get("reports").toAbsolutePath());
		// Removing any old file makes the wait below see only a report from this run.
		Files.deleteIfExists(folder.resolve("M123456789_2019_4-5.csv"));
		choose("#cbYear", "2019年度");
		choose("#cbMonth", "4月-5月期");
		// 保存ダイアログの名前の前にフォルダを入力して Enter
		Process answer = new ProcessBuilder("sh", "-c", "w=$(xdotool search --sync --name '定期報告ファイル保存' | head -1);"
				+ " sleep 1; xdotool windowfocus --sync $w key Home type '" + folder + "/'; xdotool key Return").start();
		clickOn("#btnReport");
		assertEquals(0, answer.waitFor());
		Path report = folder.resolve("M123456789_2019_4-5.csv");
		// The file may appear after the click returns, so the test waits up to 10 seconds for
		// non-empty content.
		WaitForAsyncUtils.waitFor(10, TimeUnit.SECONDS, () -> Files.exists(report) && Files.size(report) > 0);
		// The report is read as Shift-JIS.
		assertEquals(List.of("M123456789,2019_4-5,6,2,6,1,0,0,0,0,0,0,0,0,0,0,0,1,0,0,0,0,0,0,0,0,0,"
				+ "2019/04/28,2019/04/29,2019/04/30,2019/05/01,2019/05/30,2019/05/31"),
				Files.readAllLines(report, Charset.forName("Shift-JIS")));
	}

	@Test
	void statisticsOfTheFiscalYear() {
		choose("#cbYear", "2019年度");
		// The chosen period has no effect on the whole-year statistics.
		assertEquals("2019年度\n" + STATISTICS, statistics("12月-1月期"));
	}

	@Test
	void statisticsDoNotDependOnThePeriod() {
		choose("#cbYear", "2019年度");
		assertEquals("2019年度\n" + STATISTICS, statistics("4月-5月期"));
		assertEquals("2019年度\n" + STATISTICS, statistics("2月-3月期"));
	}

	@Test
	void buttonsAlertWhatIsMissing() {
		clickOn("#btnReport");
		// The alerts have no content text, so each string is the header plus "\n".
		assertEquals("年度が選択されていません\n", closeAlert());
		clickOn("#btnStatistics");
		assertEquals("年度が選択されていません\n", closeAlert());
		choose("#cbYear", "2019年度");
		clickOn("#btnStatistics");
		assertEquals("報告期間が選択されていません\n", closeAlert());
		// Each alert was closed and none is left open.
		assertFalse(lookup(".dialog-pane").tryQuery().isPresent());
	}
}
