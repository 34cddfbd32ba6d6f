/*
 * Renders text as a PDF417 barcode BitMatrix with the zxing PDF417 encoder. encode checks the
 * format, applies any hints to a fresh encoder and falls back to a margin of 30 and error
 * correction level 2. encodeAndScale then builds the barcode, turns it to match the requested
 * orientation and picks the largest whole-number scale that fits. buildMatrix copies the modules
 * into a BitMatrix with a blank margin on every side.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * This object renders a PDF417 code as a {@link BitMatrix}.
 */
public final class PDF417Encoder implements Writer {
    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format,
                                  int width, int height,
                                  Map<EncodeHintType, ?> hints) throws WriterException {
        // Any other format is rejected with an unchecked exception rather than a WriterException.
        if (format != BarcodeFormat.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }

        PDF417 encoder = new PDF417();
        int margin = 30;//default
        int errorCorrectionLevel = 2;//default

        if (hints != null) {
            if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
                // Hint values are read through toString, so a Boolean or the text "true" both
                // work; a compaction value must match a Compaction constant name or valueOf
                // throws.
                encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
            }

            if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
                encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
            }

            if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
                // Unlike the other hints, this one must be a Dimensions instance.
                Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
                encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(), dimensions.getMinRows());
            }

            if (hints.containsKey(EncodeHintType.MARGIN)) {
                // A margin or error correction hint that is not an integer makes parseInt throw
                // NumberFormatException.
                margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }

            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                errorCorrectionLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }

            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                // An unknown charset name makes Charset.forName throw.
                encoder.setEncoding(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
            }
        }

        return encodeAndScale(encoder, contents, errorCorrectionLevel, width, height, margin);
    }

    /**
     * Takes encoder, accounts for width/height, and retrieves bit matrix
     */
    public static BitMatrix encodeAndScale(PDF417 encoder, String contents, int errorCorrectionLevel,
                                               int width, int height, int margin) throws WriterException {

        encoder.generateBarcodeLogic(contents, errorCorrectionLevel);

        // Barcode at one unit per module across and four units down, used to compare shapes and as
        // the fallback when no scale above 1 fits.
        byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);

        boolean rotated = false;
        // Rotates when the requested box and the barcode differ in orientation: a request 200 wide
        // and 600 tall with a barcode wider than tall gives true XOR false, so the barcode is
        // turned upright.
        if ((height > width) ^ (originalScale[0].length < originalScale.length)) {
            originalScale = rotateMatrix(originalScale);
            rotated = true;
        }

        // Integer division: when the barcode is larger than the requested size the scale becomes
        // 0, and like a scale of 1 it falls through to the unscaled matrix.
        int scaleX = width / originalScale[0].length;
        int scaleY = height / originalScale.length;

        // The smaller factor keeps the whole barcode inside both dimensions; scaleX 3 and scaleY 5
        // give scale 3.
        int scale = (scaleX < scaleY) ? scaleX : scaleY;

        if (scale > 1) {
            // Regenerated from the encoder in its unrotated orientation rather than enlarged from
            // originalScale, so it must be rotated again below.
            byte[][] scaledMatrix = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale * 4);
            if (rotated) {
                scaledMatrix = rotateMatrix(scaledMatrix);
            }
            return buildMatrix(scaledMatrix, margin);
        } else {
            return buildMatrix(originalScale, margin);
        }
    }

    /**
     * Takes a bytematrix with 1s and 0s
     * and renders it into a bitmatrix of the defined margin and dimensions
     * not including the margin
     */
    public static BitMatrix buildMatrix(byte[][] input, int margin) {
        // Creates the base matrix from the byte matrix
        BitMatrix matrix = new BitMatrix(input[0].length + (2 * margin),
                input.length + (2 * margin));
        // Starts with every bit unset, so only input cells equal to 1 become set.
        matrix.clear();

        // Rows are written bottom-up: input row 0 lands on the last row above the bottom margin,
        // so the output is flipped vertically.
        int yOutput = matrix.getHeight() - margin - 1;
        for (int y = 0; y < input.length; y++) {
            byte[] inputRow = input[y];
            for (int x = 0; x < input[0].length; x++) {
                if (inputRow[x] == 1) {
                    matrix.set(x + margin, yOutput);
                }
            }
            yOutput--;
        }

        return matrix;
    }

    public static byte[][] rotateMatrix(byte[][] input) {
        // The output swaps dimensions, so an input of r rows and c columns gives c rows and r
        // columns.
        byte[][] rotated = (byte[][]) Array.newInstance(byte.class, input[0].length, input.length);
        for (int r = 0; r < input.length; r++) {
            // Input row r becomes output column (rows - 1 - r); with 3 input rows, row 0 goes to
            // column 2, a quarter turn clockwise in array indices.
            int yOutputRow = rotated[0].length - r - 1;
            for (int c = 0; c < input[0].length; c++) {
                rotated[c][yOutputRow] = input[r][c];
            }
        }

        return rotated;
    }
}
