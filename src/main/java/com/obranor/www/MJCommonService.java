package com.obranor.www;

import cn.jpush.android.service.JCommonService;

/**
 * 继承自JCommonService
 */

public class MJCommonService extends JCommonService {
}
