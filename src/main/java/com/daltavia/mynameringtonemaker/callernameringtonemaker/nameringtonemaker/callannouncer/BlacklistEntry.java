/*
 * Holds one blacklisted number; when compared with another entry, the two are equal if their phone
 * numbers match ignoring case, whatever their ids.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.callannouncer;

public final class BlacklistEntry {

	public long id;
	public String phoneNumber;

	@Override
	public final boolean equals(Object obj) {

		boolean flag = false;

		if (obj.getClass().isInstance(new BlacklistEntry())) {

			flag = ((BlacklistEntry)obj).phoneNumber.equalsIgnoreCase(phoneNumber);

		}

		return flag;

	}

}
