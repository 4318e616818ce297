package ai.solvovex.app.akeetabone.mvvm;

/**
 * @description: 基于 MVVM 设计模式的 逻辑业务数据 基类
 * <br/>
 * <p>
 * <br/>
 * <b>该类储存各种状态码<b/>
 * <br/>
 * 各模块独有的逻辑业务类，若有的数据模型类，可以在该类的子类创建
 * <br/>
 * <br/>
 * 各模块独有的数据源可以再抽象出一层{@code BaseDataSource}
 * <br/>
 * 然后将是实现既交给数据接口的实现部分{@code DataSource}
 * <br/>
 * 通过{@BaseViewModel}访问对应数据仓库的类，统一通过本类提供接口并进行转译
 * <br/>
 * 保证{@BaseViewModel}类在获取数据的各种方法上通过统一的标准进行统一处理
 * <br/>
 * <br/>
 * 后续补充的所有返回请求错误的异常，如远程通信出现网络异常、服务器错误等业务错误，都根据
 * 性质划定在{@code BaseRepository}的子类的错误码中
 * <br/>
 */
public abstract class BoneRepository
{
    // ---- 默认错误状态码

    /**
     * 可暂时接受用来作为初始化错误码 或 默认错误码 的 int 类型 错误码
     */
    public static final int DEFAULT_ERROR_CODE = -1;
}
