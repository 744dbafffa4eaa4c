// Stand-in for BeeCloud's BCResult: what a pay call answers.
package cn.beecloud.a;

public interface b_2 {
}
