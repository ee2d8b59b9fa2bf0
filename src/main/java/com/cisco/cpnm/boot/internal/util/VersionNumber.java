package com.cisco.cpnm.boot.internal.util;

/**
 * A version string such as "1.10.2", compared part by part as numbers. A part counts as the
 * number its leading digits make (0 when there are none); missing parts count as 0.
 */
public class VersionNumber implements Comparable<VersionNumber> {

	private String version;
	private long[] parts;

	public VersionNumber(String version) {

		this.version = version;
		String[] texts = version.split("\\.");
		parts = new long[texts.length];
		for (int i = 0; i < texts.length; i++) {

			String digits = texts[i].replaceAll("\\D.*", "");
			parts[i] = digits.isEmpty() ? 0 : Long.parseLong(digits);
		}
	}

	@Override
	public int compareTo(VersionNumber other) {

		for (int i = 0; i < Math.max(parts.length, other.parts.length); i++) {

			long mine = i < parts.length ? parts[i] : 0;
			long theirs = i < other.parts.length ? other.parts[i] : 0;
			if (mine != theirs) {

				return (Long.compare(mine, theirs));
			}
		}
		return 0;
	}

	@Override
	public String toString() {

		return version;
	}
}
