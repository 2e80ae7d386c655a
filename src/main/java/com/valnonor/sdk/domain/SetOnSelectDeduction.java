package com.valnonor.sdk.domain;

/** Told which deduction the user picked. */
public interface SetOnSelectDeduction {
    void getDeduction(DeductionInfo deductionInfo);
}
