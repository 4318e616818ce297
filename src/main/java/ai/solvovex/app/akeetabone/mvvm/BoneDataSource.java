package ai.solvovex.app.akeetabone.mvvm;

/**
 * @description: 基于MVVM 框架 的 逻辑数据源层基类
 * <br/>
 * 该层数据源 仅去负责远程或者本地获取数据
 * <br/>
 * 可通过{@code ResponseRepository}交接，对外统一一个异步回复用的数据结构
 * <br/>
 * {@code ResponseRepository}允许继承，同时将对应数据发送接口当做数据访问接口，
 * 而将实现安排给{@code DataSource}
 *
 */
public abstract class BoneDataSource
{



}
