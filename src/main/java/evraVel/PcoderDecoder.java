/*
 * Wraps a native decoder held as a long handle that is created from header bytes plus data in
 * either a byte array or a ByteBuffer. Every public method first checks that the handle is still
 * live, then forwards it to a static native function. Callers step through images with nextImage
 * and read pixels with getFrame, which sizes a new bitmap from the current image. destroy frees
 * the handle and sets it to zero, and finalize calls destroy as a fallback.
 */
package evraVel;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class PcoderDecoder {

	static {
		System.loadLibrary("pcoder-jni");
	}

	/**
	 * A value of zero means there is no native decoder; volatile makes the zero written by destroy
	 * visible to checkDecoder on other threads.
	 */
	private volatile long nDecoder;

	private PcoderDecoder(long nDecoder) {
		this.nDecoder = nDecoder;
	}

	public static PcoderDecoder fromByteArray(byte[] header, byte[] data) {
		return fromByteArray(header, data, 0, data.length);
	}

	public static PcoderDecoder fromByteArray(byte[] header, byte[] data, int offset, int length) {
		// The native call returns zero on failure, so the factory returns null instead of
		// throwing.
		long nDecoder = createDecoderByteArray0(header, data, offset, length);
		if (nDecoder == 0)
			return null;
		return new PcoderDecoder(nDecoder);
	}

	public static PcoderDecoder fromByteBuffer(byte[] header, ByteBuffer buffer) {
		if (buffer == null) {
			throw new IllegalArgumentException("buffer==null");
		}

		// A heap buffer is passed to the byte-array path using its position and remaining count,
		// while a direct buffer is handed to native code as is.
		if (!buffer.isDirect()) {
			if (buffer.hasArray()) {
				return fromByteArray(header,buffer.array(),buffer.position(),buffer.remaining());
			}else{
				throw new IllegalArgumentException("Cannot have non-direct ByteBuffer with no byte array");
			}

		} else {
			long nDecoder = createDecoderByteBuffer0(buffer, buffer.position(), buffer.remaining());
			if (nDecoder == 0)
				return null;
			return new PcoderDecoder(nDecoder);
		}
	}

	public boolean nextImage() {
		checkDecoder();
		return nextImage0(nDecoder);
	}

	public Bitmap getFrame() {
		checkDecoder();
		// The bitmap size comes from the native image's width and height, and a new bitmap is
		// allocated on every call.
		PcoderImage img = getImage();
		Bitmap bitmap=Bitmap.createBitmap(img.getWidth(),img.getHeight(),Bitmap.Config.ARGB_8888);
		getFrame(bitmap);

		return bitmap;
	}

	public int getFrame(Bitmap bitmap) {
		checkDecoder();
		// The buffer holds 4 bytes per pixel, so a 100x50 bitmap needs 20000 bytes.
		byte[] imgData = new byte[bitmap.getWidth()*bitmap.getHeight()*4];
		// Returns the native result; the pixels are copied from the temporary imgData buffer into
		// the bitmap, 4 bytes per pixel with R, G, B first and alpha forced opaque.
		int result = getFrame0(nDecoder, bitmap, imgData);
		for(int x = 0; x < bitmap.getWidth();x++)
		{
			for(int y = 0; y < bitmap.getHeight();y++)
			{
				// The offset is row-major: for x=2, y=1 and width 100 it is 4*2+4*1*100=408, so
				// bytes 408, 409 and 410 become R, G and B.
				int col=0xFF000000|(
						((0xFF&imgData[4*x+4*y*bitmap.getWidth()+0])<<16)|
						((0xFF&imgData[4*x+4*y*bitmap.getWidth()+1])<<8)|
						((0xFF&imgData[4*x+4*y*bitmap.getWidth()+2])));
				bitmap.setPixel(x, y, col);
			}
		}
		return result;
	}

	public int getImageCount() {
		checkDecoder();
		return getImageCount0(nDecoder);
	}

	public int getImageIndex() {
		checkDecoder();
		return getImageIndex0(nDecoder);
	}

	public void reset() {
		checkDecoder();
		reset0(nDecoder);
	}

	public PcoderImage getImage() {
		checkDecoder();
		return new PcoderImage(getImage0(nDecoder));
	}

	private void checkDecoder() {
		if (this.nDecoder == 0) {
			throw new IllegalStateException("Native Decoder already destroyed");
		}
	}

	public void destroy() {
		// Locking stops an explicit call and the finalizer from freeing the same handle twice, and
		// the zero check makes repeated calls do nothing.
		synchronized (this) {
			if (this.nDecoder != 0) {
				destroy0(this.nDecoder);
				this.nDecoder = 0;
			}
		}
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			destroy();
		} finally {
			super.finalize();
		}
	}

	private static native long createDecoderByteArray0(byte[] header, byte[] data, int offset, int length);

	private static native long createDecoderByteBuffer0(ByteBuffer buffer, int offset, int length);
	
	private static native boolean nextImage0(long nDecoder);

	private static native int getFrame0(long nDecoder, Bitmap bitmap, byte[] imgData);

	private static native long getImage0(long nDecoder);

	private static native int getImageCount0(long nDecoder);

	private static native int getImageLimit0(long nDecoder);

	private static native int getImageIndex0(long nDecoder);

	private static native void reset0(long nDecoder);

	private static native void destroy0(long nDecoder);

}
