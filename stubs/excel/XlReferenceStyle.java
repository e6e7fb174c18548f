// Stand-in for Excel: reference style for Range.getAddress (only A1 is used).
package excel;

/**
 * Excel also has xlR1C1, which this stub lacks.
 */
public enum XlReferenceStyle {
    xlA1
}
