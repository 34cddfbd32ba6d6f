package unnamed;

/**
 * Size figures of a barcode symbol; a subclass gives its row width and default column count.
 */
public abstract class SymbolLayout {

    public SymbolLayout(boolean rectangular, int dataCapacity, int errorCodewords, int matrixWidth,
                        int matrixHeight, int dataRegions, int rsBlockData, int rsBlockError) {
    }

    public abstract int getRowWidth(int rowNum);

    public abstract int getDefaultColumns();
}
