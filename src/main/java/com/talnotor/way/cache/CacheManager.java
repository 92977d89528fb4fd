/*
 * Keeps saved answers in memory, keyed by question id, with an index from question type to the ids
 * of the answered questions, and writes changes through to DatabaseHelper. init fills both maps
 * from the database. addAnswerLst turns selected options into entities and updates the maps and
 * the database; packAnser marks a question's saved option; deleteAnserList clears one type from
 * the database and from both maps. The six grouped sub-types are stored and indexed under
 * HEALTH_ALL. It also holds the last food list that was set.
 */
package com.talnotor.way.cache;

import android.text.TextUtils;

import com.talnotor.service.entity.daily.GetFoodList;
import com.talnotor.service.entity.question.Option;
import com.talnotor.service.entity.question.Question;
import com.talnotor.way.Constants.QuestionType;
import com.talnotor.way.db.DatabaseHelper;
import com.talnotor.way.db.entity.AnserEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class CacheManager {
    /**
     * At most one entity per question id; a later put for the same pId replaces the earlier one.
     */
    HashMap<Integer,AnserEntity> anserCache = new HashMap<Integer,AnserEntity>();
    /**
     * Type to question ids; addType keeps each id at most once per list.
     */
    HashMap<Integer,List<Integer>>  typeCache = new HashMap<Integer,List<Integer>>();
    GetFoodList getFoodList;
    boolean GetFoodDone;
    DatabaseHelper databaseHelper;

    public CacheManager(DatabaseHelper databaseHelpe) {
        this.databaseHelper = databaseHelpe;
         GetFoodDone = false;
    }

    /**
     * Existing entries are not cleared first, so a second call overwrites matching pIds and keeps
     * the rest.
     */
    public void init(){
        List<AnserEntity> anserEntitys = databaseHelper.getAllAnswerLst();
        for(AnserEntity anserEntity: anserEntitys)
        {
            this.anserCache.put(anserEntity.pId,anserEntity);
            addType(anserEntity);
        }
    }

    /**
     * For example, an entity of type JBQK is listed under HEALTH_ALL, not under JBQK.
     */
    private void addType(AnserEntity anserEntity){
            List<Integer> anserTypeList;
            int type = anserEntity.type;

            // sub-types 1-6 are grouped under type 30
            if(QuestionType.CYQK==type||QuestionType.HSYJ==type||QuestionType.JBQK==type
                    ||QuestionType.LDYD==type||QuestionType.SMXXQK==type||QuestionType.TJCGSJ==type)
                type = QuestionType.HEALTH_ALL;

            anserTypeList = typeCache.get(type);
            if(null== anserTypeList)
            {
                anserTypeList = new ArrayList<Integer>();
                typeCache.put(type,anserTypeList);
            }

            if(!anserTypeList.contains(anserEntity.pId))
                anserTypeList.add(anserEntity.pId);
    }

    /**
     * A grouped sub-type maps to HEALTH_ALL, so deleting any one of them removes the whole group
     * from the database and from both maps.
     */
    public void deleteAnserList(int type)
    {
        if(QuestionType.CYQK==type||QuestionType.HSYJ==type||QuestionType.JBQK==type
                ||QuestionType.LDYD==type||QuestionType.SMXXQK==type||QuestionType.TJCGSJ==type||QuestionType.HEALTH_ALL==type)
            type = QuestionType.HEALTH_ALL;

        databaseHelper.delAnswerLst(type);
        List<Integer> clearList = typeCache.get(type);
        // The list is null when no answers of that type are cached.
        if(clearList != null)
        {
            for(int item:clearList)
            {
                anserCache.remove(item);
            }
        }
        typeCache.remove(type);
    }

    /**
     * Makes one entity for each selected option, so two questions with one selected option each
     * give two entities, all tagged with catelog.
     */
    public List<AnserEntity> addAnswerLst(ArrayList<Question> qs, int type,String catelog){
        ArrayList<AnserEntity> tmp = new ArrayList<AnserEntity>();

        for(Question item : qs)
        {
            for(Option option : item.options)
            {
                if(option.isSelected)
                {
                    AnserEntity anserEntity =  new AnserEntity();


                    anserEntity.pId = item.id;
                    anserEntity.answer = option.id;
                    anserEntity.catelog = catelog;

                    if(QuestionType.CYQK==type||QuestionType.HSYJ==type||QuestionType.JBQK==type
                            ||QuestionType.LDYD==type||QuestionType.SMXXQK==type||QuestionType.TJCGSJ==type)
                        anserEntity.type = QuestionType.HEALTH_ALL;
                    else
                        anserEntity.type = type;



                    // Joins the fill-ins with commas, so ["a","b"] becomes "a,b"; a null or empty
                    // list leaves filling unset.
                    if(null != option.filling&&option.filling.size()>0) {
                        anserEntity.filling = "";
                        for(int i=0;i<option.filling.size();i++)
                        {
                            anserEntity.filling += option.filling.get(i);
                            if(i != option.filling.size() -1 )
                                anserEntity.filling += ",";
                        }
                    }
                    // The cache is updated before the database write, and a known pId keeps its
                    // existing _id.
                    updateAnserCache(anserEntity);

                    tmp.add(anserEntity);
                }
            }
        }
        databaseHelper.addAnswerLst(tmp);
        return  tmp;
    }

    /**
     * Changes q in place and returns it. Only the first option whose id equals the saved answer is
     * marked, and a question with no saved answer comes back unchanged.
     */
    public Question packAnser(Question q) {
        AnserEntity anserEntity = anserCache.get(q.id);
        if(anserEntity != null)
        {
            ArrayList<String> fillingItems= new ArrayList<String>();
            // An empty filling leaves the option with an empty list.
            if(!TextUtils.isEmpty(anserEntity.filling))
            {
                // Reverses the join, keeping empty items in their places. A fill-in that contains a
                // comma comes back as several items.
                String[] items = anserEntity.filling.split(",", -1);
                for(String item:items)
                {
                    fillingItems.add(item);
                }
            }

            for (Option item : q.options) {
                if (item.id == anserEntity.answer)
                {
                    item.isSelected = true;
                    item.filling = fillingItems;

                    break;
                }
            }
        }
        return q;
    }

    /**
     * A pId already cached takes the old entity's _id and is not indexed again. A new pId is added
     * to the type index before it is stored.
     */
    private void updateAnserCache(AnserEntity item) {

        if(anserCache.containsKey(item.pId))
        {
            item._id = anserCache.get(item.pId)._id;
        }else  addType(item);

        anserCache.put(item.pId,item);
    }

    public GetFoodList getGetFoodList() {
        return getFoodList;
    }

    /**
     * Emits the value held when subscribed, which is null until setGetFoodList has run.
     */
    public Observable<GetFoodList> getFoodList() {

        return Observable.create(new Observable.OnSubscribe<GetFoodList>() {
            @Override
            public void call(Subscriber<? super GetFoodList> subscriber) {
                subscriber.onNext(getFoodList);
            }
        });
    }

    public void setGetFoodList(GetFoodList getFoodList) {
        this.GetFoodDone = true;
        this.getFoodList = getFoodList;
    }


}
