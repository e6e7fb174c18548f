// Stand-in for Excel: calculation modes passed to _Application.setCalculation.
package excel;

/**
 * Excel also has xlCalculationSemiautomatic, which this stub lacks.
 */
public enum XlCalculation {
    xlCalculationAutomatic,
    xlCalculationManual
}
