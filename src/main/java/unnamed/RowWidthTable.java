/*
 * SymbolLayout with fixed constructor arguments; rows 8 and below are 156 wide and later rows 155,
 * with 10 default columns.
 */
package unnamed;

public final class RowWidthTable extends SymbolLayout {
    public RowWidthTable() {
        super(false, 1558, 620, 22, 22, 36, -1, 62);
    }

    @Override
    public int getRowWidth(int rowNum) {
        return rowNum <= 8 ? 156 : 155;
    }

    @Override
    public int getDefaultColumns() {
        return 10;
    }
}
