package com.solvevio.opencv.core;

/**
 * 全景拼接器的结果码与模式常量
 */
public interface IStitcherConfig {
    /**
     * 操作成功
     */
    int RESULT_OK = 0;
    
    /**
     * 输入无效（如图像路径为空）
     */
    int ERROR_INVALID_INPUT = -1;
    
    /**
     * 拼接器未准备好
     */
    int ERROR_NOT_READY = -2;
    
    /**
     * 图像数量不足以进行拼接
     */
    int ERROR_NOT_ENOUGH_IMAGES = -3;
    
    /**
     * 本地库未加载，无法执行拼接操作
     */
    int ERROR_LIB_NOT_LOADED = -4;
    
    /**
     * 未知错误
     */
    int ERROR_UNKNOWN = -5;
    
    /**
     * 默认全景拼接模式
     */
    int MODE_DEFAULT = 0;
    
    /**
     * 自定义全景拼接模式1
     */
    int MODE_ONE = 1;
    
    /**
     * 自定义全景拼接模式2
     */
    int MODE_TWO = 2;
    
    /**
     * 与MODE_DEFAULT取值相同
     */
    int MODE_ZERO = 0;
    
    /**
     * 与MODE_ONE取值相同
     */
    int MODE_ALT_ONE = 1;
    
    /**
     * 与MODE_TWO取值相同
     */
    int MODE_ALT_TWO = 2;

    /**
     * 默认的全景图输出文件名
     */
    String DEFAULT_OUTPUT_NAME = "panorama_finish.jpg";
}
