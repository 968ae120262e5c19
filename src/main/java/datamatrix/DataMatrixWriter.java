/*
 * Encodes a string as a Data Matrix symbol and renders it as a bit matrix close to the requested
 * pixel size. encode checks its arguments and reads the shape and size hints. It then runs the
 * library stages in a fixed order: high-level encoding, symbol lookup by codeword count,
 * error-correction codewords and module placement. buildMatrix copies the placed bits into the
 * full symbol with a border around each data region, and scale enlarges that by a whole-number
 * factor and centres it.
 */
package datamatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.google.zxing.qrcode.encoder.ByteMatrix;

import java.util.Map;

public final class DataMatrixWriter implements Writer {

    /**
     * Each module becomes a scale x scale square and the symbol is centred; the factor is the
     * largest whole number that fits both axes. Example: a 14x14 symbol requested at 100x60 gives
     * min(100/14, 60/14) = min(7, 4) = 4, so a 56x56 image is placed at left 22, top 2.
     */
    private static BitMatrix scale(ByteMatrix matrix, int width, int height) {
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        int outputWidth = Math.max(width, matrixWidth);
        int outputHeight = Math.max(height, matrixHeight);

        int scale = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight);
        int scaledMatrixWidth = matrixWidth * scale;
        int scaledMatrixHeight = matrixHeight * scale;
        int left = (outputWidth - scaledMatrixWidth) / 2;
        int top = (outputHeight - scaledMatrixHeight) / 2;

        BitMatrix output;
        // If the request is smaller than the symbol on either axis, the result is the bare symbol
        // at one pixel per module with no margin, because the factor is 1 in that case.
        if (height < scaledMatrixHeight || width < scaledMatrixWidth) {
            output = new BitMatrix(matrixWidth, matrixHeight);
            left = 0;
            top = 0;
        } else {
            output = new BitMatrix(width, height);
        }

        output.clear();
        for (int y = 0, outputY = top; y < matrixHeight; y++, outputY += scale) {
            for (int x = 0, outputX = left; x < matrixWidth; x++, outputX += scale) {
                if (matrix.get(x, y) == 1) {
                    output.setRegion(outputX, outputY, scale, scale);
                }
            }
        }

        return output;
    }

    /**
     * Builds a symbol with one cell per module from the placement's data bits. matrixY and matrixX
     * run ahead of the data coordinates y and x because border rows and columns are inserted
     * around each region of matrixHeight x matrixWidth data modules. Example: with one 12x12
     * region, each data row writes 1 + 12 + 1 = 14 cells, and the 12 data rows plus one top and
     * one bottom row give 14 rows.
     */
    private static BitMatrix buildMatrix(DefaultPlacement placement, SymbolInfo symbolInfo, int width, int height) {

        int dataWidth = symbolInfo.getSymbolDataWidth();
        int dataHeight = symbolInfo.getSymbolDataHeight();

        ByteMatrix matrix = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());

        int matrixY = 0;

        for (int y = 0; y < dataHeight; y++) {
            // Fill the top edge with alternate 0 / 1
            if ((y % symbolInfo.matrixHeight) == 0) {
                int matrixX = 0;
                // Border rows span the full symbol width, so they also cover the left and right
                // border columns of every region in that band.
                for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
                    matrix.set(matrixX, matrixY, (x % 2) == 0);
                    matrixX++;
                }
                matrixY++;
            }

            int matrixX = 0;
            for (int x = 0; x < dataWidth; x++) {
                // Fill the left edge with full 1
                if ((x % symbolInfo.matrixWidth) == 0) {
                    matrix.set(matrixX, matrixY, true);
                    matrixX++;
                }

                matrix.set(matrixX, matrixY, placement.getBit(x, y));
                matrixX++;

                // Fill the right edge with alternate 0 / 1
                if ((x % symbolInfo.matrixWidth) == (symbolInfo.matrixWidth - 1)) {
                    matrix.set(matrixX, matrixY, (y % 2) == 0);
                    matrixX++;
                }
            }
            matrixY++;

            // Fill the bottom edge with full 1
            if ((y % symbolInfo.matrixHeight) == (symbolInfo.matrixHeight - 1)) {
                int matrixX2 = 0;
                for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
                    matrix.set(matrixX2, matrixY, true);
                    matrixX2++;
                }
                matrixY++;
            }
        }

        return scale(matrix, width, height);
    }

    /**
     * Passes null hints, so the shape is not forced and no size bounds apply.
     */
    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) {
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }

        if (format != BarcodeFormat.DATA_MATRIX) {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
        }

        // Zero passes this check; scale then returns the bare symbol at one pixel per module.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions can't be negative: " + width + 'x' + height);
        }

        // Trying to get min and max size
        Dimension minSize = null;
        Dimension maxSize = null;

        SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
        if (hints != null) {
            SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
            if (requestedShape != null) {
                shape = requestedShape;
            }

            // An absent bound stays null and is passed on as null to both the encoder and the
            // lookup.
            minSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
            if (minSize == null) {
                minSize = null;
            }

            maxSize = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
            if (maxSize == null) {
                maxSize = null;
            }
        }

        //1. step: Data encodation
        String encoded = HighLevelEncoder.encodeHighLevel(contents, shape, minSize, maxSize);

        // The final true makes the lookup throw instead of returning null when no symbol fits the
        // codeword count within the shape and size limits.
        SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(), shape, minSize, maxSize, true);

        //2. step: ECC generation
        String codewords = ErrorCorrection.encodeECC200(encoded, symbolInfo);

        //3. step: Module placement in Matrix
        DefaultPlacement placement = new DefaultPlacement(codewords, symbolInfo.getSymbolDataWidth(), symbolInfo.getSymbolDataHeight());
        // place must run before buildMatrix reads bits through getBit.
        placement.place();

        //4. step: low-level encoding
        return buildMatrix(placement, symbolInfo, width, height);
    }
}
