/*
 * Describes one row of a grid-like list: its type, its cells, the list position of its first cell,
 * and optional pixel sizes for cells and images. The short constructor sets all sizes to 0. Cell
 * positions run on from firstCellPos.
 */
package com.veldato.nbcots.nbcphiladelphia.android.common;

import java.util.List;

public class RowItem<T> {
    public enum RowType {
        ROW_WITH_FEATURE_CELL,
        ROW_WITH_1_CELL,
        ROW_WITH_2_CELLS,
        ROW_WITH_3_CELLS,
        ROW_WITH_4_CELLS,
        ROW_WITH_LOADING_CELL,
    }

    private RowType rowType;
    private List<T> cells;
    private int firstCellPos;
    
    // Size information
    private int cellWidth = 0;
    private int cellHeight = 0;
    private int imgWidth = 0;
    private int imgHeight = 0;
    
    
    public RowItem(RowType rowType, List<T> cells, int firstCellPos){
        this(rowType, cells, firstCellPos, 0, 0, 0, 0);
    }
    public RowItem(RowType rowType, List<T> cells, int firstCellPos, int cellWidth, int cellHeight, int imgWidth, int imgHeight){
        this.rowType = rowType;
        this.cells = cells;
        this.firstCellPos = firstCellPos;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
    }
    
    public RowType getRowType(){
        return rowType;
    }
    
    public List<T> getCells(){
        return cells;
    }
    
    public int getCellsCount(){
        return cells.size();
    }
    
    /**
     * An index at or past the end returns null instead of throwing.
     */
    public T getCellAt(int index){
        return index < cells.size() ? cells.get(index) : null;
    }
    
    /**
     * With firstCellPos 6, index 2 maps to position 8, and an index past the end gives -1.
     */
    public int getCellPosAt(int index){
        return index < cells.size() ? firstCellPos + index : -1;
    }
    
    public int getCellWidth(){
        return cellWidth;
    }
    
    public int getCellHeight(){
        return cellHeight;
    }
    
    public int getImgWidth(){
        return imgWidth;
    }
    
    public int getImgHeight(){
        return imgHeight;
    }
}
