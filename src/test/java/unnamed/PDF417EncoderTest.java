/*
 * Encodes a sample text with PDF417Encoder, copies the resulting BitMatrix into a row-major ARGB
 * pixel array, binarizes it and decodes it with ZXing's PDF417Reader, so the test passes only if
 * the text survives the round trip unchanged.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Reader;

import org.junit.Test;

/** The encoder's symbol reads back with ZXing's own PDF417 reader. */
public class PDF417EncoderTest {
    @Test
    public void encodedTextReadsBack() throws Exception {
        String text = "Invite code SW-2048, 4 letters a word";
        BitMatrix m = new PDF417Encoder().encode(text, BarcodeFormat.PDF_417, 400, 200);
        int[] pixels = new int[m.getWidth() * m.getHeight()];
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                // Set modules become opaque black and unset ones opaque white, giving the
                // luminance source full contrast; the buffer is sized from the matrix itself, not
                // from the requested 400 by 200.
                pixels[y * m.getWidth() + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(m.getWidth(), m.getHeight(), pixels)));
        assertEquals(text, new PDF417Reader().decode(image).getText());
    }
}
