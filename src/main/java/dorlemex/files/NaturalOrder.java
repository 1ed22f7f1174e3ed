package dorlemex.files;

/**
 * Rather than doing a simple alpha-numeric sort,
 * person that are interested in having visually ascending ordering would generally expect 
 * names that end with differing numbers to sort smaller numbers first. For example, 
 * it wouldn't make much sense to have files named "file1.jpg", "file2.jpg", and "file10.jpg", sort out the order as 
 * "file1.jpg", "file10.jpg", "file2.jpg" when a more likely expectation was "file1.jpg", "file2.jpg", "file10.jpg".
 * 
 * To accomplish the more common expectation of sorting numbers as though they were actual numbers,
 * we rely on compareNatural below.
 */
public final class NaturalOrder {
	
	/**
	 * Compares two names, ordering runs of digits by their numeric value.
	 * When preferZeros is set, the run with more leading zeros sorts first.
	 */
	public static int compareNatural(String a, String b, boolean preferZeros) {
		// A null name sorts before any non-null name, and two nulls are equal.
		if (a == null && b == null)
			return 0;

		if (a == null)
			return -1;

		if (b == null)
			return 1;

		final int alen = a.length();
		final int blen = b.length();

		// An empty name sorts before any non-empty name.
		if (alen <= 0 && blen <= 0)
			return 0;

		if (alen <= 0)
			return -1;

		if (blen <= 0)
			return 1;

		// A name starting with a character that is neither a letter nor a digit sorts before one
		// starting with a letter or digit.
		boolean ach = Character.isLetterOrDigit(a.charAt(0));
		boolean bch = Character.isLetterOrDigit(b.charAt(0));

		if (ach == true && bch == false)
			return 1;

		if (ach == false && bch == true)
			return -1;

		// pos holds the current index into a and b. The two can drift apart because
		// compareNumericRuns moves each to the end of its own digit run.
		int pos[] = new int[2];
		do {
			Character ac = a.charAt(pos[0]);
			Character bc = b.charAt(pos[1]);
			boolean acd = Character.isDigit(ac);
			boolean bcd = Character.isDigit(bc);
			if (acd || bcd) {
				if (acd && bcd) {
					int r = compareNumericRuns(a, b, pos, preferZeros);
					if (r != 0)
						return r;
				}
				else {
					// Where only one side has a digit, the digit sorts first.
					if (acd)
						return -1;
					if (bcd)
						return 1;
				}
			}
			else {
				acd = Character.isLetter(ac);
				bcd = Character.isLetter(bc);

				if (acd && bcd) {
					// Letters compare without regard to case, so "a" and "A" are equal here.
					int r = Character.valueOf(Character.toUpperCase(ac)).compareTo(Character.toUpperCase(bc));
					if (r != 0)
						return r;
				}
				else if (acd || bcd) {
					// A non-letter, such as punctuation, sorts before a letter.
					if (!acd && bcd)
						return -1;

					if (acd && !bcd)
						return 1;
				}
				else {
					int r = ac.compareTo(bc);
					if (r != 0)
						return r;
				}
			}

			pos[0]++;
			pos[1]++;

			if (pos[0] >= alen && pos[1] >= blen)
				return 0;

			// the name that runs out first sorts first
			if (pos[0] >= alen)
				return -1;
		} while (pos[1] < blen);

		// b ran out while a still has characters, so a sorts after it.
		return 1;
	}

	/**
	 * For "010" against "2": with preferZeros, "010" comes first because it has one leading zero.
	 * Without it, "2" comes first because it has fewer significant digits.
	 */
	private static int compareNumericRuns(String a, String b, int pos[], boolean preferZeros) {
		int astart = pos[0];
		int bstart = pos[1];
		int[] apos = { pos[0], astart };
		int[] bpos = { pos[1], bstart };
		skipLeadingZeros(a, pos[0], apos);
		skipLeadingZeros(b, pos[1], bpos);
		int aend = apos[0];
		int abegin = apos[1];
		int bend = bpos[0];
		int bbegin = bpos[1];
		// Leaves each index on the last digit of its run, so the caller's increment lands just
		// past the run.
		pos[0] = aend - 1;
		pos[1] = bend - 1;

		if (preferZeros) {
			int anumzeros = abegin - astart;
			int bnumzeros = bbegin - bstart;

			if (anumzeros > bnumzeros)
				return -1;

			if (anumzeros < bnumzeros)
				return 1;
		}

		int alen = aend - abegin;
		int blen = bend - bbegin;

		// Fewer significant digits means a smaller value. Runs are never parsed, so long runs
		// cannot overflow.
		if (alen < blen)
			return -1;

		if (alen > blen)
			return 1;

		int i = abegin, j = bbegin;
		while (i <= pos[0]) {
			int diff = Character.valueOf(a.charAt(i)).compareTo(b.charAt(j));
			if (diff != 0)
				return diff;

			i++;
			j++;
		}

		// The values are equal, so the run with more leading zeros sorts first: "007" comes before
		// "7".
		int alen1 = aend - astart;
		int blen1 = bend - bstart;
		return alen1 == blen1 ? 0 : (alen1 > blen1 ? -1 : 1);
	}

	/**
	 * Sets pos[0] just past the digit run and pos[1] to its first non-zero digit. For "0070x" from
	 * 0 that gives pos[0]=4 and pos[1]=2. A run of only zeros leaves both indices equal.
	 */
	private static void skipLeadingZeros(String a, int start, int[] pos) {
		pos[1] = start;
		pos[0] = start;
		Character ac = a.charAt(pos[0]);
		final int alen = a.length();
		boolean isZero = true;
		while (Character.isDigit(ac)) {
			if (isZero == true) {
				if (ac.equals('0'))
					pos[1] = pos[1] + 1;
				else
					isZero = false;
			}

			pos[0] = pos[0]+1;

			if (pos[0] >= alen)
				break;

			ac = a.charAt(pos[0]);
		}
	}
}
