package CyneRix;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Plain text document that holds at most maxLength characters. Where an insert would pass that,
 * the oldest text is dropped, so the newest lines stay.
 */
public class LengthLimitedDocument extends PlainDocument {

	private static final long serialVersionUID = 1L;
	private int maxLength;

	public LengthLimitedDocument(int maxLength) {
		this.maxLength = maxLength;
	}

	@Override
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (str == null) {
			return;
		}
		// Text longer than the limit keeps only its last maxLength characters.
		if (str.length() > maxLength) {
			str = str.substring(str.length() - maxLength);
		}
		int overflow = getLength() + str.length() - maxLength;
		if (overflow > 0) {
			remove(0, overflow);
			offs = Math.max(0, offs - overflow);
		}
		super.insertString(offs, str, a);
	}
}
