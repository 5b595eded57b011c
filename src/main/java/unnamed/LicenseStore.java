/*
 * Keeps a per-device licence key in record 1 of an RMS record store and checks typed keycodes
 * against it. The first getInstance call creates the single shared instance, which opens the store
 * named by its argument, reads or creates the record and closes the store again; later calls
 * ignore their argument. Record 1 holds five key bytes, followed by five keycode bytes once
 * register has succeeded.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

public final class LicenseStore {
	
	private static LicenseStore instance;
	private String keyCode;
	private String name;
	private boolean registered;
	
	public static LicenseStore getInstance(String name) {
		if (instance == null) instance = new LicenseStore(name);
		return instance;
	}
	
	private LicenseStore(String name) {
		this.name = name;
		
		try {
			RecordStore store = RecordStore.openRecordStore(name,true);
			
			// A next ID of 1 means the store has never held a record, so a fresh key is generated
			// and added as record 1.
			if (store.getNextRecordID() == 1) {
				keyCode = generateKey();
				byte[] record = keyCode.getBytes();
				store.addRecord(record, 0, record.length);
			} else {
				byte[] record = store.getRecord(1);
				
				// A record too short to hold a key is overwritten with a new one.
				if (record == null || record.length < 5) {
					keyCode = generateKey();
					byte[] bytes = keyCode.getBytes();
					store.setRecord(1,bytes,0,bytes.length);
				} else {
					// Exactly ten bytes means a saved keycode follows the key, and it is checked
					// again on every start-up.
					if (record.length == 10) {
						keyCode = new String(record,0,5);
						String kc = new String(record,5,5);
						registered = matches(keyCode,kc);
					} else {
						keyCode = new String(record,0,5);
					}
				}
			}
			
			store.closeRecordStore();
		} catch (Exception e) {
			// On failure keyCode may stay null, and matches then rejects every code.
			e.printStackTrace();
		}
	}
	
	public String getKey() {
		return keyCode;
	}
	
	public boolean isRegistered() {
		return registered;
	}
	
	public boolean register(String keyCode) {
		if (matches(this.keyCode, keyCode)) {
			try {
				RecordStore store = RecordStore.openRecordStore(name, true);
				
				// With no record 1 yet, there is no key to append the keycode to.
				if (store.getNextRecordID() <= 1) {
					store.closeRecordStore();
					return false;
				}
				
				StringBuffer kc = new StringBuffer(this.keyCode);
				kc.append(keyCode);
				byte[] bytes = kc.toString().getBytes();
				store.setRecord(1,bytes,0,bytes.length);	
				store.closeRecordStore();
				registered = true;
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return false;
	}
	
	// return true if keyCode is the hex form of 0xCCCCC minus the serial number
	private static boolean matches(String serialNumber, String keyCode) {
		if (serialNumber == null || keyCode == null) return false;
		
		try {
			int sn = Integer.parseInt(serialNumber);
			// For serial 12345, 0xCCCCC - 12345 = 0xC9C93, so "c9c93" and "C9C93" both match.
			String hashedSn = Integer.toHexString(0xCCCCC - sn);
			return keyCode.equalsIgnoreCase(hashedSn);
		} catch (NumberFormatException nfe) {
			return false;
		}
	}
	
	private static String generateKey() {
		// Generate uniqueish keys
		String Sn = new StringBuffer().append(System.currentTimeMillis() / 1000l).toString();
		// Keeps the last five digits of the time in seconds, so a seconds count ending in 12345
		// yields "12345".
		return Sn.substring(Sn.length() - 5);
	}
}
