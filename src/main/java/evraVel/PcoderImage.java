package evraVel;

/**
 * One decoded image of a PcoderDecoder: a handle into the native decoder with its size.
 */
public class PcoderImage {

	/**
	 * Sizes are not cached; each getter asks the native side through this handle.
	 */
	private final long nImage;

	PcoderImage(long nImage) {
		this.nImage = nImage;
	}

	public int getWidth() {
		return getWidth0(nImage);
	}

	public int getHeight() {
		return getHeight0(nImage);
	}

	private static native int getWidth0(long nImage);
	private static native int getHeight0(long nImage);
}
