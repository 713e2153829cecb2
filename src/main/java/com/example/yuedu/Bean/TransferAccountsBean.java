/*
 * Empty class: no fields, no methods, no state.
 */
package com.example.yuedu.Bean;

public class TransferAccountsBean {
}
