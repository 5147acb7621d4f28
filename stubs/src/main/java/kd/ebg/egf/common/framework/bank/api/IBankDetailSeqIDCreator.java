/* Stand-in for the host framework: a bank's own creator of detail sequence ids. */
package kd.ebg.egf.common.framework.bank.api;

public interface IBankDetailSeqIDCreator {
}
