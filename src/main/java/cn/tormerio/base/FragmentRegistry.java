/*
 * Keeps one process-wide list of AppsFragment objects and gives each a numeric string tag when it
 * is registered. Callers later use that tag, or the object itself, to find or remove the fragment.
 * A single lazily created instance owns the list, and add, find and both remove methods lock on
 * that list while they change or scan it. Tags come from a static counter, so the first fragment
 * added gets "2" and the next gets "3".
 */
package cn.tormerio.base;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 片段注册与查找类
 * 
 */
public final class FragmentRegistry {

    /** 单例统一实例 */
    private static FragmentRegistry instance = null;

    /**
     * Post-incremented inside the lock in add, so tags are not reused within a run, even after
     * removals.
     */
    private static int uniqueTagCounter = 2;

    /** 公共的片段集合 */
    private List<AppsFragment> fragments = new ArrayList<AppsFragment>();

    private FragmentRegistry() {
    }

    /**
     * Creates the single instance on the first call and returns that same instance on every later
     * call.
     */
    public static FragmentRegistry getInstance() {
        if (instance == null) {
            instance = new FragmentRegistry();
        }
        return instance;
    }

    /**
     * 为Fragment分配唯一标记并加入片段集合
     * 
     * @param fragment 要注册的片段
     * @return 分配的唯一标记
     */
    public String add(AppsFragment fragment) {
        String fragmentTag = null;
        if (fragment != null) {
            synchronized (fragments) {
                try {
                    // The tag is set before the fragment joins the list, so find can match it. If
                    // either step throws, add returns null, and the counter may already have
                    // advanced.
                    fragment.setUniqueTag(Integer.toString(uniqueTagCounter++));
                    fragments.add(fragment);
                    fragmentTag = fragment.getUniqueTag();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return fragmentTag;
    }

    /**
     * Linear scan that returns the first fragment whose tag equals the argument. It returns null
     * for a null or empty tag, an empty list, or no match.
     */
    public AppsFragment find(String appsFragmentTag) {
        AppsFragment fragment = null;
        if ((appsFragmentTag != null)
                && (appsFragmentTag.length() > 0)
                && (fragments.size() > 0)) {
            synchronized (fragments) {
                for (AppsFragment tmp : fragments) {
                    try {
                        if (appsFragmentTag.equals((tmp).getUniqueTag())) {
                            fragment = tmp;
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return fragment;
    }

    public void remove(AppsFragment fragment) {
        if (fragment != null) {
            if ((fragments.size() > 0)) {
                synchronized (fragments) {
                    try {
                        fragments.remove(fragment);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void remove(String appsFragmentTag) {
        if ((appsFragmentTag != null)
                && (appsFragmentTag.length() > 0)
                && (fragments.size() > 0)) {
            synchronized (fragments) {
                for (AppsFragment tmp : fragments) {
                    try {
                        if (appsFragmentTag.equals((tmp).getUniqueTag())) {
                            // Breaking right after the removal stops the for-each loop before its
                            // iterator touches the changed list.
                            fragments.remove(tmp);
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
