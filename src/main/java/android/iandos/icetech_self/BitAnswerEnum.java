/*
 * Defines the numeric result codes of the licensing layer as plain int constants. Success is 0.
 * Every failure is a group base that is a multiple of 256 plus an offset from 1 to 135. Because no
 * offset reaches 256, code / 256 gives the group: 1 client, 2 server, 3 command, 5 feature, 6
 * data, 7 serial number and offline, 8 off-line data, 9 admin and 10 data manager. Code % 256
 * gives the case within that group. The constants are compile-time values that javac copies into
 * the classes that use them, so changing one means recompiling every user.
 */
package android.iandos.icetech_self;

/**
 * It is a class of static ints rather than a Java enum. The values can be compared with ==, used
 * as switch labels and matched against raw int results without any conversion.
 */
public class BitAnswerEnum {
    
    /**
     * Zero is the only success value, and every failure constant is 257 or more. A single test of
     * result != BIT_SUCCESS therefore separates all failures from success.
     */
    public static final int BIT_SUCCESS                                =0;
    /**
     * The client-side group has base 256 (0x100), so this constant is 1 + 256 = 257, or 0x101. The
     * group runs up to 0x187 with the token codes at its end.
     */
    public static final int BIT_ERR_NETWORK                            =1+256;//执行网络操作，除了超时外所有网络错误。
    public static final int BIT_ERR_WRONG_HANDLE                    =2+256;//HANDLE错误
    public static final int BIT_ERR_INVALID_PARAMETER                =3+256;//无效的参数值
    public static final int BIT_ERR_BUFFER_SMALL                    =4+256;//配置文件或依次性获取的数据过大,缓冲区不足
    public static final int BIT_ERR_APPLICATION_DATA                =5+256;//应用数据无效
    public static final int BIT_ERR_HEARTBEAT_THREAD                =6+256;//心跳包线程回应错误
    public static final int BIT_ERR_SERVER_BUSY                        =7+256;//服务忙。服务端负荷太大
    public static final int BIT_ERR_SERVER_DOWN                        =8+256;//服务关闭，服务端无法提供服务
    public static final int BIT_ERR_RETURN_NULL                        =9+256;//函数返回了NALL
    public static final int BIT_ERR_CMD_TYPE                        =10+256;//指定的命令不是发生网络请求的命令
    public static final int BIT_ERR_BADSTRING                        =11+256;//字符串无效（非法字符串）
    public static final int BIT_ERR_HANDLE_NULL                        =12+256;//句柄为NULL
    /**
     * Offsets within a group are not consecutive: 12 is followed by 14 here, and 47 by 49 further
     * down. Look codes up by name rather than assuming every offset in a range has a constant.
     */
    public static final int BIT_ERR_INVALID_OFF_LINE_SN             =14+256;//无效的离线序列号。
    public static final int BIT_ERR_OFF_LINE_SN_DENIED              =15+256;//无效的离线序列号权限，没有请求离线的权限。
    public static final int BIT_ERR_SN_FILE_NOT_FOUND               =16+256;//临时文件没找到
    public static final int BIT_ERR_OFF_LINE_SN_SIGNATURE           =17+256;//检测离线序列号是签名错误。
    public static final int BIT_ERR_RUN_TIME_ERROR                  =18+256;//程序运行时的其他错误
    public static final int BIT_ERR_CHECK_THREAD                    =19+256;//虫毒检测运行过程中产生异常。
    public static final int BIT_ERR_LICENSE_NOT_FOUND               =20+256;//授权文件没有或者没找到
    public static final int BIT_ERR_UNEXPECTED                      =21+256;//未定义错误
    public static final int BIT_ERR_DOWNLOAD_UNCOMPLETE             =22+256;//下载没有完成
    public static final int BIT_ERR_POINTS_OVER                     =23+256;//积分剩余不足
    public static final int BIT_ERR_TLV_BUF_OVER                    =24+256;//TVL内存缓冲不够
    public static final int BIT_ERR_MORE_USB_DISK                   =25+256;//读取非唯一USB盘
    public static final int BIT_ERR_NO_USB_DISK                     =26+256;//缺少USB盘
    public static final int BIT_ERR_GET_MID                         =27+256;//获取MID错误
    public static final int BIT_ERR_SN_INVALID                      =28+256;//无效的设备信息
    public static final int BIT_ERR_TIME_TAMPER                     =29+256;//时间被篡改
    public static final int BIT_ERR_NOT_ENCRYPTED                   =30+256;//需要用加密的版本
    public static final int BIT_ERR_KEY_NOT_MATCH                   =31+256;//没有找到有效的安全密匙
    public static final int BIT_ERR_BINDINGPOLICY_NOT_MATCHED       =32+256;//绑定策略不匹配
    public static final int BIT_ERR_LOAD_EXTENSION_FAILED           =33+256;//加载扩展功能失败。
    public static final int BIT_ERR_MALLOC_FAILED                   =34+256;//内存分配失败。
    public static final int BIT_ERR_REVOKED                         =35+256;//该组件被服务端吊销
    public static final int BIT_ERR_EXTENSION_EXIST                 =36+256;//扩展功能已存在。
    public static final int BIT_ERR_INIT_DBPATH                     =37+256;//初始化数据库路径失败
    public static final int BIT_ERR_LOCAL_HOST_NULL                 =38+256;//本地HOST地址没有设置
    public static final int BIT_ERR_WRONG_SERVER_TYPE               =39+256;//服务类型错误,非监听端
    public static final int BIT_ERR_SOAP                            =40+256;//网络服务错误
    public static final int BIT_ERR_UDP                             =41+256;//网络服务错误,UDP中有经常使用
    public static final int BIT_ERR_UPDATE_CODE                     =42+256;//无效的组件更新错误码
    public static final int BIT_ERR_UPDATE_INFO_VERSION             =43+256;//组件更新信息版本错误
    public static final int BIT_ERR_TYPE_NOT_MATCHED                =44+256;//组件更新url指向文件类型不匹配
    public static final int BIT_ERR_INVALID_URL                     =45+256;//组件更新url无效
    public static final int BIT_ERR_UPDATE_INFO_FORMAT              =46+256;//组件更新信息格式错误
    public static final int BIT_ERR_SN_EMPTY                        =47+256;//服务器的sn号为空
    public static final int BIT_ERR_SN_ENTRY_NOT_FOUND              =49+256;//无效的服务器SN号录入
    public static final int BIT_ERR_FUNCTION_NOT_SUPPORT            =50+256;//本地模式下功能不支持
    /**
     * The lock-access codes jump to offsets 81–83 (337–339) and the token codes to 129–135
     * (385–391). All of these stay below 512, so dividing by 256 still places them in the client
     * group.
     */
    public static final int BIT_ERR_ACCESS_ERROR                    =81+256;//加密锁操作错误
    public static final int BIT_ERR_ACCESS_DENIED                   =82+256;//加密锁操作拒绝
    public static final int BIT_ERR_ACCESS_NOT_FOUND                =83+256;//加密锁操作目标对象没找到
    public static final int BIT_ERR_TOKEN_NOT_SUPPORT               =129+256;//不支持Token操作
    public static final int BIT_ERR_TOKEN_NOT_FOUND                 =130+256;//加密锁的Token没有找到
    public static final int BIT_ERR_TOKEN_ACCESS_FAILED             =131+256;//读取或设置Token失败
    public static final int BIT_ERR_TOKEN_READ_FAILED               =132+256;//读取加密锁Token的值错误
    public static final int BIT_ERR_TOKEN_WRITE_FAILED              =133+256;//设置加密锁Token的值错误
    public static final int BIT_ERR_TOKEN_NOT_INIT                  =134+256;//加密锁的Token没有初始化
    /**
     * 135 + 256 = 391 is the highest client code. An offset of 256 or more here would spill into
     * the server group at 512.
     */
    public static final int BIT_ERR_TOKEN_ALREADY_INIT              =135+256;//加密锁的Token已经被初始化了
    
    /**
     * 服务器端返回的错误码
     */
    public static final int BIT_ERR_NEED_LOGIN                        =1+512;//这个WS操作的时候，应用程序还没登录
    /**
     * The server group has base 512 (0x200). BIT_ERR_NEED_LOGIN above is 513 and this constant is
     * 514.
     */
    public static final int BIT_ERR_NULL_PARAMETER                    =2+512;//webservice参数为NULL
    /**
     * This uses the same offset 3 as BIT_ERR_INVALID_PARAMETER (259) but is 515. Only the group
     * part tells a parameter rejected by the server from one rejected locally.
     */
    public static final int BIT_ERR_SRV_INVALID_PARAMETER            =3+512;//webservice无效参数
    public static final int BIT_ERR_UNKNOWN_EXCEPTION                =4+512;//WS方法异常中断
    public static final int BIT_ERR_UNKNOWN_VAR                        =5+512;//无效的变量名字
    public static final int BIT_ERR_PRODUCT_DISABLED                =6+512;//产品被取销
    public static final int BIT_ERR_DEVELOPER_DISABLED                =7+512;//开发商被取销
    public static final int BIT_ERR_WEB_SERVICE_STOP                    =8+512;//WEB服务被停止
    public static final int BIT_ERR_PRODUCT_NOT_MATCH                =10+512;//产品不匹配
    public static final int BIT_ERR_SERVER_KICKOUT                    =18+512;//服务端踢出用户
    public static final int BIT_ERR_SERVER_DENY                        =19+512;//服务端拒绝使用当前认证
    public static final int BIT_ERR_OVER_USERS_IN_IP                =20+512;//在同一IP下的用户过多。
    
    /**
     * 300范围是命令错误
     */
    public static final int BIT_ERR_STRING_LENGH                    =1+768;//字符串长度太长
    /**
     * The command group has base 768, which is 0x300 and matches the "300" in the heading.
     * BIT_ERR_STRING_LENGH is 769 and this constant is 770.
     */
    public static final int BIT_ERR_BADCOMMAND                        =2+768;//不支持的命令
    public static final int BIT_ERR_CMD_LENGTH                        =3+768;//包长错误
    
    /**
     * 500范围为特征错误，定时锁相关
     */
    public static final int BIT_ERR_FEATURE_ADDR                    =1+1280;//特征起始地址错误
    /**
     * The feature group has base 1280 (0x500). BIT_ERR_FEATURE_ADDR above is 1281 and this
     * constant is 1282.
     */
    public static final int BIT_ERR_FEATURE_ZERO                    =2+1280;//特征起始地址错误
    public static final int BIT_ERR_FEATURE_NOT_FOUND               =3+1280;//指定的特征没有找到
    public static final int BIT_ERR_FEATURE_TYPE_NOT_MATCH          =4+1280;//特征类型不匹配
    public static final int BIT_ERR_FEATURE_TYPE_PARAM              =5+1280;//特征类型不存在。
    /**
     * 1280 + 9 = 1289; offsets 6 to 8 have no constant in this group.
     */
    public static final int BIT_ERR_FEATURE_EXPIRATION              =9+1280;//特征组过期
    
    /**
     * 600范围为数据区错误，数据区
     */
    public static final int BIT_ERR_DATA_NOT_FOUND                  =1+1536;//没有找到数据
    /**
     * The data group has base 1536 (0x600), so these codes run from 1537 to 1540.
     */
    public static final int BIT_ERR_DATA_INDEX_OVER_LENGTH          =2+1536;//数据索引值越界
    public static final int BIT_ERR_DATA_OVER_MAX_SIZE              =3+1536;//已超过单条长度限制
    public static final int BIT_ERR_DATA_OVER_MAX_COUNT             =4+1536;//已超过组的SIZE限制
    
    /**
     * 700范围是服务端使用认证解决方案Service作的错误
     */
    public static final int BIT_ERR_SN_LICENSE_EXPIRATION           =1+1792;//授权过期
    /**
     * The serial-number group has base 1792 (0x700). BIT_ERR_SN_LICENSE_EXPIRATION above is 1793
     * and this constant is 1794.
     */
    public static final int BIT_ERR_SN_USER_NUMBER_OVER             =2+1792;//客户端数量超出
    public static final int BIT_ERR_SN_VOLUME_NUMBER_OVER           =3+1792;//磁卷号超出
    public static final int BIT_ERR_SN_EXECUTION_COUNTER_OVER       =4+1792;//执行数量限制达到
    public static final int BIT_ERR_SN_DISABLED                     =5+1792;//无效的SN(作废的或则冻结等)
    public static final int BIT_ERR_SN_NOT_FOUND                    =6+1792;//SN码无效
    public static final int BIT_ERR_SN_OVER_MAX_SESSION_COUNT       =7+1792;//SNID超过最大使用次数限制
    public static final int BIT_ERR_SN_EXECUTE_MORE_COMMAND         =8+1792;//执行过多命令被移动数据模块检测为病毒
    public static final int BIT_ERR_SN_DISABLED_FOR_ATTACK          =9+1792;//该序列号过程中执行过攻击软件被检测,就注册为作弊的序列号。
    public static final int BIT_ERR_MISSING_USB                     =13+1792;//丢失USB盘
    public static final int BIT_ERR_SN_INVALID_FORMAT               =14+1792;//序列号不合法
    public static final int BIT_ERR_CAPACITY_EXHAUSTED              =18+1792;//容量已经用完
    public static final int BIT_ERR_CAPACITY_NOT_USED               =19+1792;//应用未使用容量
    public static final int BIT_ERR_SN_TYPE_NOT_MATCH               =20+1792;//序列号类型不匹配
    
    
    /**
     * 离线错误
     */
    public static final int BIT_ERR_SN_OFFLINE_EXPIRED               =128+1792;//序列号的离线过期
    /**
     * The offline codes share base 1792 but start at offset 128. BIT_ERR_SN_OFFLINE_EXPIRED above
     * is 1920 (0x780) and this constant is 1921. Both sets divide to group 7, yet they cannot
     * collide with the 1793–1812 serial-number codes.
     */
    public static final int BIT_ERR_SN_MID_CHECK                    =129+1792;//机器更换
    public static final int BIT_ERR_MACHINE_DISABLED                =130+1792;//机器禁止使用
    public static final int BIT_ERR_NO_AVAILABLE_SN                 =131+1792;//没有可用的序列号
    public static final int BIT_ERR_NO_AVAILABLE_MODULE             =132+1792;//没有可用的组
    public static final int BIT_ERR_DEMO_UPDATE                     =133+1792;//试用软件需要升级
    public static final int BIT_ERR_VM_DISABLED                     =134+1792;//该VM模式被禁止使用
    public static final int BIT_ERR_SN_INVALID_STATUS               =135+1792;//序列号无效状态
        
    
    /**
     *  脱机错误码
     */
    public static final int BIT_ERR_OFF_LINE_ERR            =1+2048; // 脱机错误
    /**
     * The off-line data group has base 2048 (0x800). BIT_ERR_OFF_LINE_ERR is 2049 and this
     * constant is 2050. These names resemble BIT_ERR_INVALID_OFF_LINE_SN (270) and the 0x780
     * offline codes, but the numbers differ, so match on the value.
     */
    public static final int BIT_ERR_OFF_LINE                =2+2048; // 失败的数据不是离线数据
    public static final int BIT_ERR_DOWNLOAD_OVER            =3+2048; // 结束下载远程数据
    public static final int BIT_ERR_SIGNATURE                =4+2048; // 返回的签名数据错误
    public static final int BIT_ERR_OFF_LINE_UPDATE_AGAIN    =6+2048; // 脱机数据已经更新
    public static final int BIT_ERR_WRONG_LOCAL_TIME        =7+2048; // 本地时间错误
    public static final int BIT_ERR_NO_AVAILABLE_UPDATE        =8+2048; // 没有可更新
    public static final int BIT_ERR_LOCAL_SERVICE_UPDATE            =9+2048;//本地使用需要升级

    /**
     *  ADMIN部分返回的错误码
     */
    
    public static final int BIT_ERR_PRODUCT_NOT_FOUND                =1+2304;//无效的产品编码
    /**
     * The admin group has base 2304 (0x900). BIT_ERR_PRODUCT_NOT_FOUND above is 2305 and this
     * constant is 2306.
     */
    public static final int BIT_ERR_DEVELOPER_NOT_FOUND                =2+2304;//无效的开发者
    public static final int BIT_ERR_INVALID_MID_FROMAT                =3+2304;//无效的机器码
    public static final int BIT_ERR_COMMAND_NOT_SUPPORT                =4+2304;//命令管家未开处
    public static final int BIT_ERR_VERSION_NOT_SUPPORT                =5+2304;//版本号不支援
    public static final int BIT_ERR_BINDING_INFO                    =6+2304;//绑定数据错误
    public static final int BIT_ERR_CMD_DATA_LENGTH                    =7+2304;//命令数据长度太长
    public static final int BIT_ERR_TABLE_SIGN                        =10+2304;//接收数据的签名错误。
    public static final int BIT_ERR_NOT_INIT                        =11+2304;//注册成功，但是返回结果为未产装。

    /**
     * 数据管家返回的错误码
     */
    public static final int BIT_ERR_BIT_SERVICER_SIGN               =1+2560;//加密不支援的版本
    /**
     * The data-manager group has base 2560 (0xA00). BIT_ERR_BIT_SERVICER_SIGN above is 2561 and
     * this constant is 2563.
     */
    public static final int BIT_ERR_CONFIG_FILE                   =3+2560;//配置文件错误
    public static final int BIT_ERR_INVALID_USER                   =4+2560;//帐号错误
    public static final int BIT_ERR_OLD_PASSWORD_WRONG               =6+2560;//原密码错误
    public static final int BIT_ERR_PASSWORD_NOT_MATCHED           =7+2560;//分别是“新密码“和”确认密码“不相同
    public static final int BIT_ERR_UPLOAD_FAILURE                =9+2560; //命令上传数据失败（可能是网络问题或不是请求认证的命令
    /**
     * This value, 2577, is unrelated to BIT_ERR_LOAD_EXTENSION_FAILED (289) in the client group;
     * the similar names hold different values.
     */
    public static final int BIT_ERR_LOAD_EXTENTION               =17+2560; //加载扩展功能失败
    public static final int BIT_ERR_PAGE_NOT_FOUND               = 18+2560; // 页面找不到
    public static final int BIT_ERR_SN_EXISTED               = 19+2560; // 该序列号已存在
    public static final int BIT_ERR_OLD_EXTENTION               = 20+2560; // 旧的扩展功能已损坏
    public static final int BIT_ERR_SRV_ROLE_INVALID               = 21+2560; // 服务员角色无效
    /**
     * 22 + 2560 = 2582 is the largest code defined, so a table indexed directly by code needs 2583
     * slots.
     */
    public static final int BIT_ERR_SRV_ROLE_EXIST              = 22+2560; // 服务员角色已存在
    
}
