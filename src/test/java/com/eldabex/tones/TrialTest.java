/*
 * Exercises the unregistered copy: the Buy form and its store link, the trial's note limit, and
 * the License form refusing a wrong keycode. Where the UI offers no hook, the tests reach into
 * MicroEmulator. They invoke the link's private select method by reflection and swap the emulator
 * instance for a RefusingPhone, which records the requested address and throws instead of opening
 * it. The item helper finds form items by class rather than by index.
 */
package com.eldabex.tones;

import static org.junit.Assert.*;

import java.io.InputStream;
import java.lang.reflect.Method;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.MicroEmulator;
import org.microemu.RecordStoreManager;
import org.microemu.app.launcher.Launcher;

import unnamed.LicenseInfoForm;
import unnamed.LicenseStore;
import unnamed.LinkItem;

/** The copy that is not registered: trial limit, Buy, store link and License. */
public class TrialTest extends Harness
{
	@Test
	public void buyOpensTheBuyFormWithItsLinkAndBackReturns() throws Exception
	{
		choose("Buy");
		assertNotNull(item(waitFor(BuyForm.class), LinkItem.class));
		choose("Back");
		waitFor(TonesCanvas.class);
	}

	@Test
	public void trialPlaysNoteLimitNotesThenShowsTheBuyForm() throws Exception
	{
		// noteLimit is 10
		for (int i = 0; i < 10; i++)
		{
			// KEY_NUM1 + i % 9 gives keys 1 to 9 for i from 0 to 8, and gives key 1 again for i =
			// 9, so the tenth note reuses key 1.
			final int key = Canvas.KEY_NUM1 + i % 9;
			// Waiting for the key's old ripples to end first means the next check sees this tap's
			// ripple, not a leftover.
			until(() -> ripples(key) == 0);
			tap(key);
			until(() -> ripples(key) > 0);
			assertTrue(current() instanceof TonesCanvas);
		}
		until(() -> ripples(Canvas.KEY_NUM5) == 0);
		// The eleventh note is over the limit, so it must open the BuyForm instead of playing; 200
		// ms later key 5 still has no ripple.
		tap(Canvas.KEY_NUM5);
		waitFor(BuyForm.class);
		Thread.sleep(200);
		assertEquals(0, ripples(Canvas.KEY_NUM5));
	}

	@Test
	public void storeLinkHandsTheAddressToThePhoneAndShowsWhyItRefuses() throws Exception
	{
		choose("Buy");
		Item link = item(waitFor(BuyForm.class), LinkItem.class);
		RefusingPhone phone = new RefusingPhone(MIDletBridge.getMicroEmulator());
		// Swapping the emulator routes platformRequest to RefusingPhone, and the finally block
		// restores the real phone even if select throws, so later tests use the real one.
		MIDletBridge.setMicroEmulator(phone);
		try
		{
			// the phone's select key runs the link's default command, Open
			Method select = Item.class.getDeclaredMethod("select");
			select.setAccessible(true);
			select.invoke(link);
		}
		finally
		{
			MIDletBridge.setMicroEmulator(phone.phone);
		}
		assertEquals("http://example-studio.example/store/", phone.url);
		Alert alert = (Alert) waitFor(Alert.class);
		assertEquals("Error", alert.getTitle());
		// The refusal appears as an Error alert whose text starts with the exception's class name
		// and its message.
		assertTrue(alert.getString(), alert.getString().startsWith(ConnectionNotFoundException.class.getName() + ": no browser"));
	}

	@Test
	public void licenseShowsTheSerialNumberAndRefusesAWrongKeycode() throws Exception
	{
		// The first five bytes of record 1 in the tolic store are the serial number that the form
		// must show.
		String serialNumber = new String(RecordStore.openRecordStore("tolic", false).getRecord(1), 0, 5);
		choose("License");
		Form form = (Form) waitFor(LicenseInfoForm.class);
		assertEquals("Serial Number: ", form.get(4).getLabel());
		assertEquals(serialNumber, ((StringItem) form.get(4)).getText());
		((TextField) item(form, TextField.class)).setString("00000");
		// Saving 00000 must raise an error alert and leave the store unregistered, and after OK
		// the license form comes back.
		choose("Save");
		assertEquals(AlertType.ERROR, ((Alert) waitFor(Alert.class)).getType());
		assertFalse(LicenseStore.getInstance("tolic").isRegistered());
		choose("OK");
		waitFor(LicenseInfoForm.class);
		choose("Back");
		waitFor(TonesCanvas.class);
		// Buy and License still being offered shows that the copy stayed a trial.
		assertNotNull(command("Buy"));
		assertNotNull(command("License"));
	}

	/** The first item of the form that is of this class. */
	static Item item(Displayable form, Class type)
	{
		// Returns null when no item matches, and the casts throw ClassCastException if the screen
		// is not a Form.
		for (int i = 0; i < ((Form) form).size(); i++)
			if (type.isInstance(((Form) form).get(i))) return ((Form) form).get(i);
		return null;
	}

	/** The phone, but refusing to open addresses: it keeps the last one asked for. */
	static final class RefusingPhone implements MicroEmulator
	{
		/**
		 * The real emulator, which the test puts back once the link has been selected.
		 */
		final MicroEmulator phone;
		String url;

		RefusingPhone(MicroEmulator phone)
		{
			this.phone = phone;
		}

		public boolean platformRequest(String url)
		{
			this.url = url;
			// Instantiating T as RuntimeException lets the checked ConnectionNotFoundException
			// escape a method that declares no checked exception.
			return RefusingPhone.<RuntimeException>refuse();
		}

		/** Throws the checked exception that MIDlet.platformRequest declares. */
		@SuppressWarnings("unchecked")
		static <T extends Throwable> boolean refuse() throws T
		{
			// The cast to T is erased at run time, so the checked exception is thrown unchanged.
			throw (T) new ConnectionNotFoundException("no browser");
		}

		/**
		 * The remaining calls pass through to the wrapped phone, so record stores, resources and
		 * app properties keep working during the swap.
		 */
		public RecordStoreManager getRecordStoreManager() { return phone.getRecordStoreManager(); }
		public Launcher getLauncher() { return phone.getLauncher(); }
		public String getAppProperty(String key) { return phone.getAppProperty(key); }
		public InputStream getResourceAsStream(String name) { return phone.getResourceAsStream(name); }
		public void notifyDestroyed(MIDletContext context) { phone.notifyDestroyed(context); }
		public void destroyMIDletContext(MIDletContext context) { phone.destroyMIDletContext(context); }
		public int checkPermission(String permission) { return phone.checkPermission(permission); }
	}
}
