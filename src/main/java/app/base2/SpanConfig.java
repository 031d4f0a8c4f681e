package app.base2;

public abstract class SpanConfig {

	// Get span count
	public int getSpanCount() {
		// Fixed at 6 here; subclasses override this to change it.
		return 6;
	}
}
