/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.example.yuedu.Bean;

public class IncomeExpendBean {
}
