package com.dalnoto.szgjj;

import java.math.BigDecimal;

/**
* 贷款计算类
*/
public class LoanCalculator
{
  /**
    * 获取指定年利率的月利率
    * @param annualRate 年利率
    * @return 月利率
    */
  public static double toMonthlyRate(double annualRate)
  {
    // Plain division with no compounding: 0.048 gives 0.004.
    return annualRate / 12;
  }

  /**
    * 计算等额本金模式的贷款每月需要还款的金额
    * @param total 贷款金额
    * @param annualRate 年利率
    * @param years 贷款年数
    * @return 月还款金额
    */
  public static double[] computeEqualPrincipalPayments(int total,
      double annualRate, int years)
  {
    // 贷款月数
    final int months = years * 12;
    // 每月偿还本金
    final double principal = total / (double) months;
    // 月利率
    final double monthlyRate = toMonthlyRate(annualRate);
    // 四舍五入保留八位小数
    double monthlyRateBD = new BigDecimal(monthlyRate).setScale(8,
        BigDecimal.ROUND_HALF_UP).doubleValue();
    // 每月还款总额 = 每月偿还本金 + 剩余本金 * 月利率
    double[] totals = new double[months];
    // Month i pays the fixed principal plus interest on what remains after i-1 principal payments.
    // Example: 120000 over 10 years at 0.048 gives 1480.00, then 1476.00, rounded half up to
    // cents. A years value of 0 returns an empty array.
    for (int i = 1; i <= months; i++)
    {
      totals[i - 1] = new BigDecimal(principal + (total - principal * (i - 1))
          * monthlyRateBD).setScale(2, BigDecimal.ROUND_HALF_UP)
          .doubleValue();
    }
    return totals;
  }

  /**
    * 计算等额本息模式的贷款每月需要还款的金额
    * @param total 贷款金额
    * @param annualRate 年利率
    * @param years 贷款年数
    * @return 月还款金额
    */
  public static double computeEqualInstallment(int total, double annualRate,
      int years)
  {
    // 月利率
    final double monthlyRate = toMonthlyRate(annualRate);
    // annualRate must be nonzero. At 0 this is 0/0, and new BigDecimal rejects the NaN with
    // NumberFormatException. Example: 120000 at 0.06 over 10 years gives about 1332.25.
    final double payments = (total * monthlyRate * Math.pow(1 + monthlyRate, years * 12)) / (Math
        .pow(1 + monthlyRate, years * 12) - 1);
    return new BigDecimal(payments).setScale(2, BigDecimal.ROUND_HALF_UP)
        .doubleValue();
  }

}
