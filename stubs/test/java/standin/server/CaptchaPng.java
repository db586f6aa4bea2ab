/*
 * Draws a digit string as a 100x40 grayscale PNG made byte by byte: light pixels with random
 * darker specks, each digit's 3x5 pattern enlarged to 5x5 blocks at a slightly shifted place, all
 * rows deflated into one IDAT chunk, and each chunk closed with a CRC32 of its type and data.
 */
package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Part of the stand-in server (host side, not the real service): draws a picture code as a small
 * grayscale PNG — the digits in a blocky 3x5 font with some noise — written by hand, no AWT.
 */
final class CaptchaPng {
    private static final String[] GLYPHS = {
            "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001010010010", "111101111101111", "111101111001111"};
    private static final int SCALE = 5, W = 100, H = 40;

    private CaptchaPng() {
    }

    static byte[] draw(String digits, Random random) {
        byte[][] px = new byte[H][W];
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                px[y][x] = (byte) (random.nextInt(12) == 0 ? 150 + random.nextInt(60) : 235);
            }
        }
        for (int i = 0; i < digits.length(); i++) {
            String glyph = GLYPHS[digits.charAt(i) - '0'];
            int left = 10 + i * 22 + random.nextInt(3), top = 5 + random.nextInt(6);
            for (int gy = 0; gy < 5; gy++) {
                for (int gx = 0; gx < 3; gx++) {
                    if (glyph.charAt(gy * 3 + gx) == '1') {
                        for (int dy = 0; dy < SCALE; dy++) {
                            for (int dx = 0; dx < SCALE; dx++) {
                                px[top + gy * SCALE + dy][left + gx * SCALE + dx] = (byte) 40;
                            }
                        }
                    }
                }
            }
        }
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (byte[] row : px) {
                    z.write(0);
                    z.write(row);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(W);
            d.writeInt(H);
            d.write(new byte[]{8, 0, 0, 0, 0});
            chunk(png, "IHDR", ihdr.toByteArray());
            chunk(png, "IDAT", raw.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes("US-ASCII");
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
