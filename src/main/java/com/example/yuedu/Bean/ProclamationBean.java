/*
 * Empty class with no members, so instances hold nothing.
 */
package com.example.yuedu.Bean;

public class ProclamationBean {
}
