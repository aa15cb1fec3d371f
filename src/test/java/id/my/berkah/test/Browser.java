package id.my.berkah.test;

import java.time.Duration;
import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeDriverService;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Headless Debian Chromium driven through Selenium, with the few steps the screen tests repeat:
 * sign in, open a page, find ZK widgets by component id, type, click, read, and wait for ZK.
 */
public class Browser implements AutoCloseable {

	private final ChromeDriver driver;

	public Browser() throws Exception {
		TestServer.start();
		ChromeOptions options = new ChromeOptions();
		options.setBinary("/usr/bin/chromium");
		options.addArguments("--headless=new", "--no-sandbox", "--disable-gpu", "--disable-quic", "--no-first-run",
				"--disable-background-networking", "--disable-component-update", "--disable-sync",
				"--disable-dev-shm-usage", "--window-size=1600,1000");
		ChromeDriverService service = new ChromeDriverService.Builder()
				.usingDriverExecutable(new java.io.File("/usr/bin/chromedriver")).build();
		driver = new ChromeDriver(service, options);
	}

	/** Signs in with the stand-in at /index.zul. */
	public Browser signIn(String user) {
		open("/index.zul");
		if (Boolean.TRUE.equals(js("return zk.Widget.$(jq('$menu')).isVisible();"))) {
			click("signOut");
		}
		type("userName", user);
		click("signInButton");
		return this;
	}

	public Browser open(String path) {
		driver.get(TestServer.URL + path);
		waitZk();
		return this;
	}

	/** Waits until ZK has no request in flight and no busy overlay. */
	public void waitZk() {
		try {
			Thread.sleep(300); // a fired event reaches zAu after a timeout
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		new WebDriverWait(driver, Duration.ofSeconds(20)).until(d -> Boolean.TRUE.equals(js(
				"return !!window.zk && !zAu.processing() && !zk.processing && jq('.z-loading,.z-apply-loading-indicator').length == 0")));
	}

	/** The DOM element of the first ZK widget with that id, optionally under a window id (id/id). */
	public WebElement widget(String id) {
		waitZk();
		return (WebElement) js("var w = zk.Widget.$(jq('$" + id + "')); return w ? w.$n() : null;");
	}

	/** The input element of a textbox, datebox, combobox... */
	public WebElement input(String id) {
		WebElement e = widget(id);
		return "input".equals(e.getTagName()) || "textarea".equals(e.getTagName()) ? e
				: e.findElement(By.cssSelector("input"));
	}

	public Browser type(String id, String text) {
		WebElement e = input(id);
		e.clear();
		e.sendKeys(text);
		js("zk.Widget.$(arguments[0]).updateChange_();", e);
		waitZk();
		return this;
	}

	public Browser click(String id) {
		widget(id).click();
		waitZk();
		return this;
	}

	/** Value of a textbox-like widget, or the text of a label. */
	public String value(String id) {
		waitZk();
		return (String) js("var w = zk.Widget.$(jq('$" + id + "')); return w.getValue ? ('' + (w.getValue() == null ? '' : w.getValue())) : w.$n().textContent;");
	}

	/** Text of the open message box, clicking its button to close it; null when none is open. */
	public String message() {
		waitZk();
		List<WebElement> boxes = driver.findElements(By.cssSelector(".z-messagebox-window"));
		if (boxes.isEmpty()) {
			return null;
		}
		// With event threads a box opened from another box's answer stands over it until it closes.
		WebElement box = boxes.get(boxes.size() - 1);
		String text = box.findElement(By.cssSelector(".z-messagebox")).getText();
		box.findElement(By.cssSelector(".z-messagebox-button")).click();
		waitZk();
		return text;
	}

	/** Clicks the button of the open message box that has that label (e.g. Yes, OK). */
	public Browser answer(String label) {
		waitZk();
		List<WebElement> buttons = driver.findElements(By.xpath("//div[contains(@class,'z-messagebox-window')]//button[normalize-space()='" + label + "']"));
		buttons.get(buttons.size() - 1).click();
		waitZk();
		return this;
	}

	/** Texts of the cells of the rows shown by a listbox. */
	@SuppressWarnings("unchecked")
	public List<List<String>> rows(String listboxId) {
		waitZk();
		return (List<List<String>>) js("var w = zk.Widget.$(jq('$" + listboxId + "')); var out = [];"
				+ "jq(w.$n()).find('.z-listitem').each(function(){ var r = []; jq(this).find('.z-listcell').each(function(){ r.push(jq(this).text()); }); out.push(r); });"
				+ "return out;");
	}

	/** Clicks (selects) the row of a listbox at that index; twice for a double click. */
	public Browser select(String listboxId, int row) {
		waitZk();
		WebElement item = (WebElement) js("return jq(zk.Widget.$(jq('$" + listboxId + "')).$n()).find('.z-listitem')[" + row + "];");
		item.click();
		waitZk();
		return this;
	}

	public Browser doubleClick(String listboxId, int row) {
		waitZk();
		WebElement item = (WebElement) js("return jq(zk.Widget.$(jq('$" + listboxId + "')).$n()).find('.z-listitem')[" + row + "];");
		new org.openqa.selenium.interactions.Actions(driver).doubleClick(item).perform();
		waitZk();
		return this;
	}

	public Object js(String script, Object... args) {
		return ((JavascriptExecutor) driver).executeScript(script, args);
	}

	public ChromeDriver driver() {
		return driver;
	}

	@Override
	public void close() {
		driver.quit();
	}
}
