package com.valnonor.sdk.domain;

import java.util.List;

/**
 * The common reply of the platform server: a status code with its message, plus the fields that
 * single calls fill (login, trumpet accounts, deductions). ApiClient fills the public fields.
 */
public class ResultCode {
    /** 1 = success; other values are call-specific failures. */
    public int code;
    public String msg;
    /** Call-specific payload as text (JSON, a number or a message). */
    public String data;

    /** Trumpet (sub-account) calls: status and header of the reply. */
    public TrumpetResult datas;
    /** Trumpet (sub-account) calls: the accounts of the reply. */
    public List<TrumpetResult.DataBean> mdatas;
    /** Deduction call: the deductions the order can use. */
    public List<DeductionInfo> Dedumdatas;

    // login replies
    public String username;
    public String password;
    public String tk;
    public String severid;
    public String rz;
    public String nrz;
    public String frz;
    public String lmit;
}
