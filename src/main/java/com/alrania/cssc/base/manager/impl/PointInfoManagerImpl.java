/*
 * Maintains point definitions whose varName and pointType together must be unique. Insert and
 * update enforce that pair through checkSameCode, and inserts get a sequence number counted
 * separately for each pointType. Excel import reads rows and rejects the whole file if any row
 * fails validation. It then creates only those points whose pair is not already stored, leaving
 * existing ones untouched.
 */
package com.alrania.cssc.base.manager.impl;

import com.alrania.base.exception.BaseException;
import com.alrania.base.exception.RequiredException;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.util.BeanUtils;
import com.alrania.base.util.StringUtil;
import com.alrania.base.util.UniqueIdUtil;
import com.alrania.cssc.base.dao.PointInfoDao;
import com.alrania.cssc.base.manager.PointInfoManager;
import com.alrania.cssc.base.model.PointInfo;
import com.alrania.cssc.base.params.PointInfoVo;
import com.alrania.poi.util.ExcelUtil;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.web.multipart.MultipartFile;

/**
 * @Description : 点位配置服务实现类
 */
@Service
public class PointInfoManagerImpl extends BaseManagerImpl<PointInfoDao, PointInfo> implements PointInfoManager {

    /**
     * 添加点位配置
     */
    @Override
    @Transactional
    public boolean insertPointInfo(PointInfo pointInfo) {

        // An empty pointInfo returns false rather than throwing.
        if(BeanUtils.isNotEmpty(pointInfo)){
            // Passing the object's own id excludes it from the duplicate count. With no id, every
            // row with the same pair counts.
            if (checkSameCode(pointInfo.getVarName(), pointInfo.getPointType(), pointInfo.getId())) {
                throw new RequiredException("添加点位失败，变量编码【" + pointInfo.getVarName() + "】在系统中已存在，不能重复！");
            }

            //查询当前点位类型下的顺序号
            Map<String,Object> paramsMap = new HashMap<>();
            // Sequence numbers are counted per point_type_ value.
            paramsMap.put("point_type_",pointInfo.getPointType());
            pointInfo.setSn(getNextSequence(paramsMap));
            Integer result = baseMapper.insert(pointInfo);
            // True only when the insert reports at least one affected row.
            return null != result && result >= 1;
        }
        return false;
    }

    @Override
    @Transactional
    public boolean updatePointInfo(PointInfo pointInfo) {

        if(BeanUtils.isNotEmpty(pointInfo)){

            // Excluding its own id lets a point keep its current varName and pointType on update.
            if (checkSameCode(pointInfo.getVarName(), pointInfo.getPointType(), pointInfo.getId())) {
                throw new RequiredException("修改点位失败，变量编码【" + pointInfo.getVarName() + "】在系统中已存在，不能重复！");
            }

            Integer result = baseMapper.updateById(pointInfo);
            return null != result && result >= 1;
        }
        return false;
    }

    @Override
    public PointInfo getByVarName(String varName, Integer pointType) {
        return baseMapper.getByVarName(varName, pointType);
    }

    @Override
    @Transactional
    public void importData(MultipartFile file) throws Exception {
        List<PointInfoVo> list = ExcelUtil.readExcel(PointInfoVo.class, file);

        if (BeanUtils.isNotEmpty(list)) {

            // Validation is all-or-nothing: one bad row aborts the import before any point is
            // created.
            if (!validateAllRole(list)) {
                String message= "校验失败，请检查excel数据是否正确。";
                throw new BaseException(message);
            }

            for (PointInfoVo pointInfoVo :  list) {
                //根据变量编码和点位类型 查询 点位是否存在
                PointInfo pointInfo = baseMapper.getByVarName(pointInfoVo.getVarName(), pointInfoVo.getPointType());
                if(BeanUtils.isEmpty(pointInfo)){
                    //如果不存在，则添加点位配置信息
                    PointInfo nPointInfo = PointInfoVo.parse(pointInfoVo);
                    nPointInfo.setId(UniqueIdUtil.getSuid());
                    //查询当前点位类型下的顺序号
                    Map<String,Object> paramsMap = new HashMap<>();
                    paramsMap.put("point_type_",nPointInfo.getPointType());
                    nPointInfo.setSn(getNextSequence(paramsMap));
                    create(nPointInfo);
                }
            }
        }
    }

    /**
     * 校验所有数据
     * @param list 导入的点位数据
     * @return 全部通过校验时为true
     */
    private boolean validateAllRole(List<PointInfoVo> list)  {

        // Returns false on the first row that fails any check.
        for (PointInfoVo pointInfoVo : list) {

            // ================= 校验非空  =====================
            if (StringUtil.isEmpty(pointInfoVo.getPointName()) ||    //点位名称不能为空
                    StringUtil.isEmpty(pointInfoVo.getVarName()) ||   //变量编码不能为空
                    BeanUtils.isEmpty(pointInfoVo.getPointType()) || //点位类型不能为空
                    StringUtil.isEmpty(pointInfoVo.getDataType())  //数据类型不能为空
            ) {
                return false;
            }


            // ================= 校验 pointType  =====================
            if(pointInfoVo.getPointType() != 1 && pointInfoVo.getPointType() != 2){
                return false;
            }

            // ================= 校验 dataType  =====================

            if (!pointInfoVo.getDataType().equals("B") &&
                    !pointInfoVo.getDataType().equals("F") &&
                    !pointInfoVo.getDataType().equals("I")) {
                return false;
            }
        }

        return true;
    }

    /**
     * 点类型、变量编码能否存在相同的判断
     * @param varName  变量编码
     * @param pointType 点位类型
     * @param id 要排除的id
     * @return 编码已存在时为true
     */
    private boolean checkSameCode(String varName, Integer pointType, String id) {
        // varName
        Assert.hasText(varName, "变量编码不能为空。");
        // pointType
        Assert.notNull(pointType, "点位类型不能为空。");
        // varName与pointType构成联合唯一校验
        QueryWrapper<PointInfo> queryWrapper = new QueryWrapper<PointInfo>();
        // Column names are given as literals and must match the table.
        queryWrapper.eq("VAR_NAME_",varName);
        queryWrapper.eq("POINT_TYPE_",pointType);
        // The self-exclusion is added only when id is non-blank, so inserts without an id compare
        // against every row.
        queryWrapper.ne(StringUtils.isNotBlank(id), "ID_",id);
        // Any matching row, even one, means the pair is taken. The Spring Assert calls above throw
        // IllegalArgumentException for a blank varName or a null pointType.
        int num = baseMapper.selectCount(queryWrapper);
        // 返回值为true代表编码已存在，false代表编码可用
        if (num != 0) {
            return true;
        }
        return false;
    }
}
