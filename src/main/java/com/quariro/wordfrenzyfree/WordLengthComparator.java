/*
 * Orders words by length, shortest first, and breaks ties with String.compareTo, so cat sorts
 * before dog and both before bird. Each element must be a String, or the cast throws.
 */
package com.quariro.wordfrenzyfree;

import java.util.Comparator;

final class WordLengthComparator implements Comparator {
	private WordListActivity activity;
	
	WordLengthComparator(final WordListActivity wordListActivity) {
		activity = wordListActivity;
	}
	
	@Override
	public final int compare(final Object a, final Object b) {
		final String stringA = (String) a;
		final String stringB = (String) b;
		
		if (stringA.length() < stringB.length())
		{
			return -1;
		}
		else if (stringA.length() > stringB.length())
		{
			return 1;
		}

		return stringA.compareTo(stringB);
	}
}
