/* Stand-in for the host framework: a bank's own creator of batch sequence ids. */
package kd.ebg.egf.common.framework.bank.api;

public interface IBankBatchSeqIDCreator {
}
