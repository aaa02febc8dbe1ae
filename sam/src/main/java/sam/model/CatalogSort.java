package sam.model;

import jclass.util.JCSortInterface;

/**
 * Orders Ea by element address then modifier, Integer and String by natural order; mixed or other
 * types compare as not greater.
 */
public class CatalogSort implements JCSortInterface {

	/**
	 * Returns true if o1 is greater than o2, false otherwise or if the
	 * objects cannot be compared.
	 */
	public boolean compare(Object o1, Object o2) {
		if (o1 instanceof Ea && o2 instanceof Ea) {
			Ea ea1 = (Ea) o1;
			Ea ea2 = (Ea) o2;

			// Compare elemetnAddresses

			if (ea1.getElementAddress() == ea2.getElementAddress()) {
				// Compare modifiers
				if (ea1.getModifier() <= ea2.getModifier()) {
					return false;
				} else {
					return true;
				}
			} else if (ea1.getElementAddress() <= ea2.getElementAddress()) {
				return false;
			} else {
				return true;
			}
		} else if (o1 instanceof Integer && o2 instanceof Integer) {
			Integer i1 = (Integer) o1;
			Integer i2 = (Integer) o2;
			if (i1.intValue() <= i2.intValue()) {
				return false;
			} else {
				return true;
			}
		} else if (o1 instanceof String && o2 instanceof String) {
			String s1 = (String) o1;
			String s2 = (String) o2;
			if (s1.compareTo(s2) <= 0) {
				// s1 <= s2
				return false;
			} else {
				return true;
			}
		}
		// here we should generated a Exception !!
		return false;
	}

	public CatalogSort() {
	}
}
